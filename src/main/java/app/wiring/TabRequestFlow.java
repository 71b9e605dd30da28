package app.wiring;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/** The tab requests (position, request), once there are some. */
public final class TabRequestFlow extends AppContainer.FlowOf {
    public TabRequestFlow(StateFlow tabRequests) {
        super(FlowKt.filterNotNull(tabRequests));
    }
}
