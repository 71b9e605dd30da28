/*
 * A ToolbarClickCollector fixed to BACK, so each left-button click reaches the view model as BACK.
 */
package app.content.ui;

import kotlin.coroutines.Continuation;

public final class LeftButtonClickCollector extends ToolbarClickCollector {
    public LeftButtonClickCollector(ToolbarViewModel viewModel, Continuation<?> continuation) {
        super(viewModel, ToolbarViewModel.Action.BACK);
    }
}
