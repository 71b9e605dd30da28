package app.actions;

import app.content.ContentAction;

/** A UI action: a content action for the presenter or, otherwise, for the content controller. */
public final class UiAction {
    public final ContentAction action;
    public final boolean forPresenter;

    public UiAction(ContentAction action, boolean forPresenter) {
        this.action = action;
        this.forPresenter = forPresenter;
    }
}
