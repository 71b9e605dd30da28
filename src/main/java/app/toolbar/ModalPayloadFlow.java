/*
 * Wraps an upstream flow of modal payloads in a Flow of its own and keeps an int kind beside it.
 */
package app.toolbar;

import app.api.ModalPayload;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The modal payload flow as the modal controller collects it.
 */
public final class ModalPayloadFlow implements Flow<ModalPayload> {
    public final Flow<ModalPayload> upstream;
    public final int kind;

    public ModalPayloadFlow(Flow<ModalPayload> upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector<? super ModalPayload> collector, Continuation<? super Unit> completion) {
        // Collecting passes the collector and continuation to upstream unchanged, so each
        // collector gets upstream's values as they are.
        return upstream.collect(collector, completion);
    }
}
