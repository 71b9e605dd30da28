package app.wiring;

public final class AppContainer$ReplaceSecondaryRef extends AppContainer.ShowRef {
    public AppContainer$ReplaceSecondaryRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
