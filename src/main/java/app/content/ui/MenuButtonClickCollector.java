/*
 * A ToolbarClickCollector fixed to MENU, so each menu-button click reaches the view model as MENU.
 */
package app.content.ui;

import kotlin.coroutines.Continuation;

public final class MenuButtonClickCollector extends ToolbarClickCollector {
    public MenuButtonClickCollector(ToolbarViewModel viewModel, Continuation<?> continuation) {
        super(viewModel, ToolbarViewModel.Action.MENU);
    }
}
