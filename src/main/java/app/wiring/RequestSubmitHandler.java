package app.wiring;

import app.content.ContentAction;

/**
 * Sends a ContentAction to the main content presenter, while ContentRequestDispatcher kind 1 sends
 * it to the ContentController instead.
 */
public final class RequestSubmitHandler implements u4.l_2 {
    public final AppContainer owner;


    public RequestSubmitHandler(AppContainer appContainer) {
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        ContentAction contentAction = (ContentAction) obj;
        v4.k_2.e(contentAction, "it");
        this.owner.contentPresenter().handleAction(contentAction);
        return h4.m_2.a;
    }
}
