package app.wiring;

import kotlinx.coroutines.flow.Flow;

public final class AppContainer$MappedTabRequestFlow extends AppContainer.FlowOf {
    public AppContainer$MappedTabRequestFlow(Flow tabRequests) {
        super(tabRequests);
    }
}
