/*
 * Keeps the state of the content screens in a shared flow, built from content events with
 * resources and a coroutine scope.
 */
package content;

import app.resources.ResourceProvider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The state of the content screens. */
public final class ContentStateStore {
    /**
     * Replay 1 with no extra buffer means a new collector gets the latest state at once. Unlike a
     * StateFlow, it has no initial value and repeats equal states.
     */
    public final MutableSharedFlow state = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    public ContentStateStore(Flow contentEvents, ResourceProvider resourceProvider, CoroutineScope scope) {
    }
}
