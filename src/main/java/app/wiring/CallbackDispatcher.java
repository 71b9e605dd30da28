/*
 * Routes a callback argument by kind: an ApiEvent goes to an ApiEventTask coroutine in the
 * container's scope, and a PageRequest is opened through the container's openRequest.
 * ServiceProvider kind 0 passes kind 1 to the primary content stack host.
 */
package app.wiring;

import app.api.ApiEvent;
import app.request.PageRequest;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CallbackDispatcher implements Function1 {
    public final int kind;

    public final AppContainer owner;


    public CallbackDispatcher(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                ApiEvent apiEvent = (ApiEvent) argument;
                Intrinsics.checkNotNullParameter(apiEvent, "it");
                // launch returns at once, so the caller gets Unit before the event is handled.
                BuildersKt.launch(this.owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppContainer.ApiEventTask(this.owner, apiEvent, null));
                return Unit.INSTANCE;
            default:
                PageRequest pageRequest = (PageRequest) argument;
                Intrinsics.checkNotNullParameter(pageRequest, "it");
                // No presenter reference is passed here, unlike NavigationHandler kind 0; the
                // result of openRequest is returned unchanged.
                return this.owner.openRequest(pageRequest, null, true);
        }
    }
}
