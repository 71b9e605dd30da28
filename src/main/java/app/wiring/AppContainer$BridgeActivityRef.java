package app.wiring;

public final class AppContainer$BridgeActivityRef extends AppContainer.ActivityRef {
    public AppContainer$BridgeActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
