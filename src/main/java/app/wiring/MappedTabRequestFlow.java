/*
 * Hands the given tab-request flow to AppContainer.FlowOf as is, with no filtering or mapping
 * here.
 */
package app.wiring;

import kotlinx.coroutines.flow.Flow;

public final class MappedTabRequestFlow extends AppContainer.FlowOf {
    public MappedTabRequestFlow(Flow tabRequests) {
        super(tabRequests);
    }
}
