package app.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes on only the authentication updates that carry an authority and an external login token
 * URL.
 */
public final class AuthSink<T> implements FlowCollector<T> {
    public final FlowCollector<Object> downstream;

    public AuthSink(FlowCollector<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> completion) {
        if (value instanceof ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl) {
            return downstream.emit(value, completion);
        }
        return Unit.INSTANCE;
    }
}
