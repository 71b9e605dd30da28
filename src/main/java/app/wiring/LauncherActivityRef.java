/*
 * Activity reference with no members of its own; all six constructor arguments pass unchanged to
 * AppContainer.ActivityRef.
 */
package app.wiring;

public final class LauncherActivityRef extends AppContainer.ActivityRef {
    public LauncherActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
