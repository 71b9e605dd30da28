/*
 * Callable reference that also serves as AppComponent.ActivityRouter; invoking it casts the
 * argument to String and passes it to the receiver's UrlOpener.open.
 */
package app.wiring;

import app.content.UrlOpener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** UrlOpener.open. */
public final class OpenUrlRef extends AppContainer.Ref implements Function1, AppComponent.ActivityRouter {
    public OpenUrlRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * A non-String argument fails with ClassCastException before open runs, while a null argument
     * passes the cast unchanged.
     */
    @Override
    public Object invoke(Object url) {
        ((UrlOpener) receiver).open((String) url);
        return Unit.INSTANCE;
    }
}
