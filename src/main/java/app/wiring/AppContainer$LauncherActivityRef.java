package app.wiring;

public final class AppContainer$LauncherActivityRef extends AppContainer.ActivityRef {
    public AppContainer$LauncherActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
