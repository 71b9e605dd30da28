/*
 * A two-argument suspend lambda that removes every cookie from the WebView CookieManager, flushes
 * the cookie store and then calls onComplete. invoke builds a fresh instance through create and
 * runs its body at once.
 */
package app.session;

import android.webkit.CookieManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Clears the web session (its cookies), then runs the completion.
 */
public final class ClearSessionDataAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onComplete;

    public ClearSessionDataAction(Function0<Unit> onComplete, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.onComplete = onComplete;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored; only onComplete carries over to the new instance.
        return (Continuation) new ClearSessionDataAction(onComplete, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ClearSessionDataAction) (Object) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows when the lambda was resumed with a failure, before any cookie is touched.
        ResultKt.throwOnFailure(result);
        CookieManager cookies = CookieManager.getInstance();
        // The null callback means no notice of how many cookies were removed.
        cookies.removeAllCookies(null);
        cookies.flush();
        onComplete.invoke();
        return Unit.INSTANCE;
    }
}
