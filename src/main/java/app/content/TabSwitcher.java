/*
 * Forwards tab requests to a switch callback. start launches one coroutine in the given scope that
 * collects tabRequests and, for each (position, request) pair, calls requestSwitchTab with the
 * position first and the request second. Nothing is collected before start, and collection lasts
 * as long as the scope.
 */
package app.content;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/** Turns tab requests (position, request) into tab switches once started. */
public final class TabSwitcher {
    public final CoroutineScope scope;
    public final Flow<Pair<Integer, ContentRequest>> tabRequests;
    public final Function2 requestSwitchTab;

    public TabSwitcher(CoroutineScope scope, StateFlow navigationState, StateFlow navigationEvents, Flow<Pair<Integer, ContentRequest>> tabRequests, Function2 requestSwitchTab) {
        this.scope = scope;
        this.tabRequests = tabRequests;
        this.requestSwitchTab = requestSwitchTab;
    }

    /**
     * Each call launches its own collector of tabRequests.
     */
    public void start() {
        FlowCollector<Pair<Integer, ContentRequest>> collector = (request, continuation) -> requestSwitchTab.invoke(request.getFirst(), request.getSecond());
        // Launched with no extra context and default start, so it is scheduled at once and is
        // cancelled together with the scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> tabRequests.collect(collector, continuation));
    }
}
