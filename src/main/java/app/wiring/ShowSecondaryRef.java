/*
 * ShowRef subclass with no members of its own; its six constructor arguments pass straight to
 * AppContainer.ShowRef.
 */
package app.wiring;

public final class ShowSecondaryRef extends AppContainer.ShowRef {
    public ShowSecondaryRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
