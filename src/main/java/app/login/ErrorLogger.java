package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import welbemex.kurogo.application.KurogoApplication;

import timber.log.Timber;

/**
 * Logs a reported error with its message.
 */
public final class ErrorLogger implements Function3 {
    /**
     * The first argument is ignored; the throwable and message are logged with no format
     * arguments.
     */
    @Override public Object invoke(Object p1, Object p2, Object p3) {
        String msg = (String) p2;
        Throwable e = (Throwable) p3;
        String tag = KurogoApplication.TAG;
        Object[] args = new Object[0];
        Timber.Forest.e(e, msg, args);
        return Unit.INSTANCE;
    }
}
