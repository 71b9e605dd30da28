/*
 * One-argument callable reference: invoking it casts the receiver to MenuLinkHandler and the
 * argument to MenuLink, calls onClickMenuLink, then returns Unit.
 */
package app.wiring;

import app.api.MenuLink;
import app.menulinks.MenuLinkHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** MenuLinkHandler.onClickMenuLink. */
public final class MenuLinkClickRef extends AppContainer.Ref implements Function1 {
    public MenuLinkClickRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Either cast fails with ClassCastException on a wrong type, so the handler is not reached;
     * Unit is returned once the handler returns.
     */
    @Override
    public Object invoke(Object link) {
        ((MenuLinkHandler) receiver).onClickMenuLink((MenuLink) link);
        return Unit.INSTANCE;
    }
}
