package app.wiring;

public final class AppContainer$SecondaryShowToastRef extends AppContainer$ShowToastRef {
    public AppContainer$SecondaryShowToastRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
