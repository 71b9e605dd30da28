/*
 * Lets a typed FlowCollector feed an untyped one by delegating each emit.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each value on to the wrapped collector unchanged.
 */
public final class TokenSink<T> implements FlowCollector<T> {
    public final FlowCollector<Object> downstream;

    public TokenSink(FlowCollector<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(T value, Continuation<? super Unit> completion) {
        // Returning downstream's result passes a suspension marker straight up when the downstream
        // collector suspends.
        return downstream.emit(value, completion);
    }
}
