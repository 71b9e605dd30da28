/*
 * Forwards each non-null UiAction to the container's dispatchAction and returns Unit;
 * FeatureProvider kind 1 gives it to MenuLinksController for menu link events.
 */
package app.wiring;

import app.actions.UiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentEventHandler implements Function1 {
    public final AppContainer owner;


    public ContentEventHandler(AppContainer owner) {
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        UiAction uiAction = (UiAction) argument;
        // Throws on a null action before anything is dispatched.
        Intrinsics.checkNotNullParameter(uiAction, "it");
        this.owner.dispatchAction(uiAction);
        return Unit.INSTANCE;
    }
}
