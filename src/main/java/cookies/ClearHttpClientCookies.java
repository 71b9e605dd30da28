/*
 * A coroutine body that empties the OkHttp client's in-memory cookie list and then calls back. The
 * WebView cookies are left untouched.
 */
package cookies;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import network.HttpClients;

/** Coroutine body that clears the HTTP client's cookies, then calls back. */
public final class ClearHttpClientCookies implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public ClearHttpClientCookies(Function0 callback, Continuation<?> continuation) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // It takes the same lock as the cookie jar, so clearing cannot interleave with a response
        // saving cookies or a request reading them.
        synchronized (HttpClients.cookieLock) {
            HttpClients.cookies.clear();
        }
        // The callback runs after the lock is released, on the thread that runs this coroutine.
        callback.invoke();
        return Unit.INSTANCE;
    }
}
