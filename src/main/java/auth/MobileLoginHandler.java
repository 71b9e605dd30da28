package auth;

import android.content.Context;

import kotlin.jvm.functions.Function2;

/** Mobile login; publishes the login URL through the container's LoginUrlHandler. */
public final class MobileLoginHandler implements AuthHandler {
    public MobileLoginHandler(Context context, Function2 publishLoginUrl) {
    }
}
