/*
 * A ToolbarClickCollector fixed to SEARCH, so each click on the search anchor reaches the view
 * model as SEARCH.
 */
package app.content.ui;

import kotlin.coroutines.Continuation;

public final class SearchAnchorClickCollector extends ToolbarClickCollector {
    public SearchAnchorClickCollector(ToolbarViewModel viewModel, Continuation<?> continuation) {
        super(viewModel, ToolbarViewModel.Action.SEARCH);
    }
}
