package app.javascript;

import android.webkit.JavascriptInterface;

import app.payload.ScopedPayload;
import app.state.AppState;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Bridge between a page's JavaScript and the app, bound to a view model's scope: the page's script
 * calls {@code kgoBridge.postMessage(kgoUrl)} with a kgo URL carrying its page state.
 */
public final class JavaScriptBridge implements ScopedPayload {
    /** The name the page's script reaches the bridge by. */
    public static final String NAME = "kgoBridge";

    public final MutableSharedFlow bridgeEvents;

    public JavaScriptBridge(CoroutineScope viewModelScope, MutableSharedFlow bridgeEvents, Function1 onPayload, Function1 getActivity) {
        this.bridgeEvents = bridgeEvents;
    }

    /** Hands the page's state, as a kgo URL, to the bridge events that every bridge shares. */
    @JavascriptInterface
    public void postMessage(String kgoUrl) {
        bridgeEvents.tryEmit(new AppState(kgoUrl));
    }
}
