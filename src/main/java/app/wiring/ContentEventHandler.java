package app.wiring;

import app.actions.UiAction;

/**
 * Passes every UiAction to the owner's dispatchAction, the same as NavigationHandler kind 1.
 */
public final class ContentEventHandler implements u4.l_2 {
    public final AppContainer owner;


    public ContentEventHandler(AppContainer appContainer) {
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        UiAction uiAction = (UiAction) obj;
        v4.k_2.e(uiAction, "it");
        this.owner.dispatchAction(uiAction);
        return h4.m_2.a;
    }
}
