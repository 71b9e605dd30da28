/*
 * Two-argument callable reference that forwards a position and a ContentRequest to the receiver
 * container's requestSwitchTab, then returns Unit.
 */
package app.wiring;

import app.content.ContentRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** AppContainer.requestSwitchTab. */
public final class RequestSwitchTabRef extends AppContainer.Ref implements Function2 {
    public RequestSwitchTabRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Both arguments are cast before the call, so a wrong type fails with ClassCastException and
     * requestSwitchTab is never reached.
     */
    @Override
    public Object invoke(Object position, Object request) {
        ((AppContainer) receiver).requestSwitchTab((Integer) position, (ContentRequest) request);
        return Unit.INSTANCE;
    }
}
