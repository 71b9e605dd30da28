/*
 * Activity reference that also implements ActivitySource, adding no members; its six constructor
 * arguments pass unchanged to AppContainer.ActivityRef.
 */
package app.wiring;

public final class LoginActivityRef extends AppContainer.ActivityRef implements ActivitySource {
    public LoginActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
