/*
 * Given a view-model scope and a payload callback, creates a new JavaScriptBridge tied to that
 * scope. The bridge also gets the container's bridgeEvents flow and a reference to the activity
 * provider's getActivity. PreferenceProvider kind 0 places this factory in BinderDependencies.
 */
package app.wiring;

import app.activity.ActivityProvider;
import app.javascript.JavaScriptBridge;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedPayloadFactory implements Function2 {
    public final AppContainer owner;


    public ScopedPayloadFactory(AppContainer owner) {
        this.owner = owner;
    }

    @Override // Function2
    public final Object invoke(Object scope, Object callback) {
        CoroutineScope viewModelScope = (CoroutineScope) scope;
        Function1 payloadCallback = (Function1) callback;
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        Intrinsics.checkNotNullParameter(payloadCallback, "onNewJavaScriptCallbackPayload");
        // Every bridge made here shares owner.bridgeEvents, the same flow BinderDependencies
        // receives, while each keeps its own scope and callback.
        return new JavaScriptBridge(viewModelScope, this.owner.bridgeEvents, payloadCallback, new BridgeActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
    }
}
