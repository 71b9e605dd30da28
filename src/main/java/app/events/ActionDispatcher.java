package app.events;

import app.actions.UiAction;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/** Sends a UI action's content action to the presenter or to the content controller. */
public final class ActionDispatcher {
    public final Function1 toController;
    public final Function1 toPresenter;

    public ActionDispatcher(CoroutineScope scope, Function1 toController, Function1 toPresenter) {
        this.toController = toController;
        this.toPresenter = toPresenter;
    }

    public void dispatch(UiAction action) {
        (action.forPresenter ? toPresenter : toController).invoke(action.action);
    }
}
