/*
 * Coroutine body that hands one content request to two places in order: first
 * ContentController.open, then the controller's stackHost, wrapped as a PageRequest. It returns
 * Unit without suspending.
 */
package app.content;

import app.request.PageRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Coroutine body that opens a request in the content controller and its stack host. */
public final class OpenContentTask implements Function2<Object, Object, Object> {
    public final ContentController controller;
    public final ContentRequest request;

    public OpenContentTask(ContentController controller, int kind, boolean replace, ContentRequest request, Continuation<?> continuation) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        controller.open(request);
        // Runs only after the controller has opened the request, so the stack host always receives
        // it second.
        controller.stackHost.open(new PageRequest(request));
        return Unit.INSTANCE;
    }
}
