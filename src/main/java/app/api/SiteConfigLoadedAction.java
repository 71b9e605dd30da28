/*
 * Suspend callback run with a SiteConfigResponse once the site config has loaded. It only rethrows
 * a failed resume, then completes with Unit.
 */
package app.api;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "welbemex.kurogo.api.updated.ApiSequencer$_siteConfig$2", f = "ApiSequencer.kt", l = {}, m = "invokeSuspend")
public final class SiteConfigLoadedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // create passes arity 2 here: one value plus the continuation.
    public SiteConfigLoadedAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SiteConfigLoadedAction(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Casts value to SiteConfigResponse, so any other type throws ClassCastException. It
        // builds a fresh instance for each call and runs it at once.
        return ((SiteConfigLoadedAction) (Continuation) create((SiteConfigResponse) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure; otherwise there is nothing further to
        // do.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
