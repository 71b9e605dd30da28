/*
 * Inherits ShowToastRef's invoke unchanged, so invoking it calls showToast on the receiver
 * container.
 */
package app.wiring;

public final class SecondaryShowToastRef extends ShowToastRef {
    public SecondaryShowToastRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
