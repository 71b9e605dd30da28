/*
 * Logs the given message and throwable at error level through Timber; the first argument is
 * ignored, and arguments of the wrong type fail the casts.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import timber.log.Timber;

/**
 * Logs a reported error with its message.
 */
public final class ErrorLogger implements Function3 {
    @Override public Object invoke(Object ignored, Object message, Object error) {
        String msg = (String) message;
        Throwable e = (Throwable) error;
        Timber.Forest.e(e, msg);
        return Unit.INSTANCE;
    }
}
