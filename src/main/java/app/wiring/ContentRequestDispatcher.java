package app.wiring;

import app.content.ContentAction;
import app.content.ContentController;
import app.content.ContentRequest;
import app.content.MessagePresenter;
import app.content.OpenContentTask;
import app.stack.StackEvent;

/**
 * Each kind takes a different argument type: a StackEvent.Message for kind 0, a ContentAction for
 * kind 1, and a ContentRequest otherwise.
 */
public final class ContentRequestDispatcher implements u4.l_2 {
    public final int $kind;

    public final AppContainer owner;


    public ContentRequestDispatcher(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // u4.l_2
    public final Object invoke(Object obj) {
        switch ($kind) {
            case 0:
                StackEvent.Message message = (StackEvent.Message) obj;
                v4.k_2.e(message, "it");
                // Toasts go through the owner's showToast.
                MessagePresenter.show(message, new AppContainer$ShowToastRef(1, this.owner, AppContainer.class, "showToast", "showToast(I)V", 0));
                return h4.m_2.a;
            case 1:
                ContentAction contentAction = (ContentAction) obj;
                v4.k_2.e(contentAction, "it");
                ContentController.handleAction(this.owner.contentController(), contentAction);
                return h4.m_2.a;
            default:
                ContentRequest contentRequest = (ContentRequest) obj;
                v4.k_2.e(contentRequest, "contentRequest");
                ContentController contentController = this.owner.contentController();
                contentController.getClass();
                // The task is launched in the controller's own scope, not in owner.scope. The call
                // returns before the content has opened.
                E4.g_2.k(contentController.scope, null, null, new OpenContentTask(contentController, 0, false, contentRequest, null), 3);
                return h4.m_2.a;
        }
    }
}
