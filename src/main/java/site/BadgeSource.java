/*
 * A flow of the site's badge configurations that passes collection straight to configs.
 */
package site;

import badge.BadgeConfig;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The site's badge configurations. */
public final class BadgeSource implements Flow<BadgeConfig> {
    /**
     * Replay 1 gives a new collector the latest config at once; before the first emit, collectors
     * wait. Unlike a StateFlow, the same config emitted twice is delivered twice.
     */
    public final MutableSharedFlow<BadgeConfig> configs = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    @Override
    public Object collect(FlowCollector<? super BadgeConfig> collector, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return configs.collect(collector, continuation);
    }
}
