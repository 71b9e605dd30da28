package app.wiring;

import app.activity.ActivityProvider;
import app.javascript.JavaScriptBridge;

/**
 * Each call builds a new JavaScriptBridge. It is bound to the caller's viewModelScope rather than
 * owner.scope, while every bridge shares owner.bridgeEvents.
 */
public final class ScopedPayloadFactory implements u4.p_2 {
    public final AppContainer owner;


    public ScopedPayloadFactory(AppContainer appContainer) {
        this.owner = appContainer;
    }

    @Override // u4.p_2
    public final Object f(Object obj, Object obj2) {
        E4.G_2 viewModelScope = (E4.G_2) obj;
        u4.l_2 payloadCallback = (u4.l_2) obj2;
        v4.k_2.e(viewModelScope, "viewModelScope");
        v4.k_2.e(payloadCallback, "onNewJavaScriptCallbackPayload");
        return new JavaScriptBridge(viewModelScope, this.owner.bridgeEvents, payloadCallback, new AppContainer$BridgeActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
    }
}
