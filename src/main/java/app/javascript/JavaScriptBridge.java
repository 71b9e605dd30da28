package app.javascript;

import app.payload.ScopedPayload;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/** Bridge between a page's JavaScript and the app, bound to a view model's scope. */
public final class JavaScriptBridge implements ScopedPayload {
    public JavaScriptBridge(CoroutineScope viewModelScope, MutableSharedFlow bridgeEvents, Function1 onPayload, Function1 getActivity) {
    }
}
