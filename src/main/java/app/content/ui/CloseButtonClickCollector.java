/*
 * A ToolbarClickCollector fixed to CLOSE, so each close-button click reaches the view model as
 * CLOSE.
 */
package app.content.ui;

import kotlin.coroutines.Continuation;

public final class CloseButtonClickCollector extends ToolbarClickCollector {
    public CloseButtonClickCollector(ToolbarViewModel viewModel, Continuation<?> continuation) {
        super(viewModel, ToolbarViewModel.Action.CLOSE);
    }
}
