/*
 * Holds a page toolbar's state as flows. Appearance and the menu's toolbar state come in through
 * the constructor. Each button's visibility is a MutableStateFlow that starts true. Clicks arrive
 * through onClick, called by the click collectors, and become Action values on a shared flow.
 */
package app.content.ui;

import androidx.lifecycle.ViewModel;

import app.theme.ToolbarTheme;
import app.toolbar.ToolbarState;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The page toolbar: its look, whether each button shows, the menu's toolbar state, and each click
 * as an action for the screen to carry out.
 */
public final class ToolbarViewModel extends ViewModel {
    public enum Action { BACK, CLOSE, MENU, SEARCH }

    public final Flow<ToolbarTheme> appearance;
    public final Flow<ToolbarState> toolbarState;
    /**
     * All three buttons start shown; a state collector turns false into GONE.
     */
    public final MutableStateFlow<Boolean> leftButtonState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow<Boolean> closeButtonState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final MutableStateFlow<Boolean> menuButtonState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * No replay, a buffer of 16, and DROP_OLDEST. A click made while nothing collects is lost, and
     * with 16 clicks already pending, the oldest is dropped.
     */
    public final MutableSharedFlow<Action> actions = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    public ToolbarViewModel(Flow<ToolbarTheme> appearance, Flow<ToolbarState> toolbarState) {
        this.appearance = appearance;
        this.toolbarState = toolbarState;
    }

    public void onClick(Action action) {
        // tryEmit returns at once without suspending; with DROP_OLDEST it never fails, so its
        // result can be ignored.
        actions.tryEmit(action);
    }
}
