/*
 * Hands each non-null ContentAction to the primary ContentPresenter's handleAction and returns
 * Unit. ServiceProvider kind 2 gives it to ActionDispatcher next to ContentRequestDispatcher kind
 * 1.
 */
package app.wiring;

import app.content.ContentAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RequestSubmitHandler implements Function1 {
    public final AppContainer owner;


    public RequestSubmitHandler(AppContainer owner) {
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        ContentAction contentAction = (ContentAction) argument;
        Intrinsics.checkNotNullParameter(contentAction, "it");
        // contentPresenter() is looked up on every call, not captured at construction.
        this.owner.contentPresenter().handleAction(contentAction);
        return Unit.INSTANCE;
    }
}
