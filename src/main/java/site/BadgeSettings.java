/*
 * A flow of the message-badge switch that starts as true. Collecting it collects the enabled
 * StateFlow, so a collector receives the current value first and then each change.
 */
package site;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Whether the site shows the message badge. */
public final class BadgeSettings implements Flow<Boolean> {
    /**
     * Setting this value flips the switch, and setting the same value again does not notify
     * collectors.
     */
    public final MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    @Override
    public Object collect(FlowCollector<? super Boolean> collector, Continuation<? super kotlin.Unit> continuation) {
        return enabled.collect(collector, continuation);
    }
}
