/*
 * Queues content requests on a shared flow so that collectors receive them in the order they were
 * emitted.
 */
package content;

import app.content.ContentRequest;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The content requests waiting to be opened, in order. */
public final class ContentPipeline {
    /**
     * There is no replay, so a request emitted while no one is collecting is lost. Up to 64
     * requests wait for slow collectors; beyond that, tryEmit returns false instead of suspending.
     */
    public final MutableSharedFlow<ContentRequest> requests = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.SUSPEND);

    public void addContentRequestToPipelineAtCurrentIndex(ContentRequest request, boolean replace) {
        requests.tryEmit(request);
    }
}
