package app.stack;

import app.request.PageRequest;
import app.request.RequestTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Hosts a content stack and hands its page requests and messages to the container. */
public final class ContentStackHost {
    public final Function1 openPage;
    public final Function1 showMessage;

    public ContentStackHost(CoroutineScope scope, Function2 createStack, Function1 openPage, Function1 openCallbackPage, RequestTracker requestTracker, RequestTracker pageRequestTracker, Function1 showMessage) {
        this.openPage = openPage;
        this.showMessage = showMessage;
    }

    /** Opens the page with the host's openPage callback. */
    public void open(PageRequest request) {
        openPage.invoke(request);
    }
}
