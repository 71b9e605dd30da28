/*
 * Routes a callback argument by kind. A stack message goes to MessagePresenter along with the
 * container's showToast. A ContentAction goes to the primary ContentController. A ContentRequest
 * is opened in a coroutine on that controller's scope. ServiceProvider uses kind 0 for the primary
 * content stack host's messages and kind 1 inside the ActionDispatcher.
 */
package app.wiring;

import app.content.ContentAction;
import app.content.ContentController;
import app.content.ContentRequest;
import app.content.MessagePresenter;
import app.content.OpenContentTask;
import app.stack.StackEvent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContentRequestDispatcher implements Function1 {
    public final int kind;

    public final AppContainer owner;


    public ContentRequestDispatcher(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        switch (kind) {
            case 0:
                StackEvent.Message message = (StackEvent.Message) argument;
                Intrinsics.checkNotNullParameter(message, "it");
                // MessagePresenter gets the message together with a callable reference to the
                // container's showToast(int).
                MessagePresenter.show(message, new ShowToastRef(1, this.owner, AppContainer.class, "showToast", "showToast(I)V", 0));
                return Unit.INSTANCE;
            case 1:
                ContentAction contentAction = (ContentAction) argument;
                Intrinsics.checkNotNullParameter(contentAction, "it");
                // The controller is fetched from the container on each call, not kept by this
                // object.
                ContentController.handleAction(this.owner.contentController(), contentAction);
                return Unit.INSTANCE;
            default:
                ContentRequest contentRequest = (ContentRequest) argument;
                Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
                ContentController contentController = this.owner.contentController();
                // getClass() only forces a null check on the controller before its scope is read.
                contentController.getClass();
                // The task runs in the controller's own scope, not the container's, with the 0 and
                // false arguments fixed for every request sent this way.
                BuildersKt.launch(contentController.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenContentTask(contentController, 0, false, contentRequest, null));
                return Unit.INSTANCE;
        }
    }
}
