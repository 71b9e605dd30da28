package navigation;

import app.content.ContentRequest;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import tabs.TabState;

/** The tabs: requests to switch tab (position, request) and the selected position. */
public final class TabManager {
    public final MutableStateFlow<Pair<Integer, ContentRequest>> tabRequests = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Integer> selected = StateFlowKt.MutableStateFlow(null);

    public TabManager(Flow<TabState> tabs) {
    }
}
