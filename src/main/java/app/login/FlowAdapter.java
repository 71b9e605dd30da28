/*
 * Lets an upstream flow be collected through a wrapping collector chosen by kind: AuthSink for
 * kind 0 and TokenSink for any other kind, each built around the downstream collector.
 * ExternalAuthenticationHandler uses kind 0.
 */
package app.login;


import app.flow.TokenSink;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the upstream flow through a wrapping collector selected by kind.
 */
public final class FlowAdapter implements Flow {
    public final int kind;
    public final Flow upstream;

    public FlowAdapter(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override public Object collect(FlowCollector collector, Continuation completion) {
        switch (kind) {
            case 0: {
                AuthSink wrapper = new AuthSink<>(collector);
                Object result = upstream.collect(wrapper, completion);
                // COROUTINE_SUSPENDED is passed back so the caller suspends; any other result
                // means collection finished and becomes Unit.
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
            default: {
                TokenSink wrapper = new TokenSink<>(collector);
                Object result = upstream.collect(wrapper, completion);
                return (result != CoroutineSingletons.COROUTINE_SUSPENDED) ? Unit.INSTANCE : result;
            }
        }
    }
}
