package app.wiring;

@n4.e_2(c = "welbemex.kurogo.dependencies.EntryPointDependenciesImpl", f = "EntryPointDependenciesImpl.kt", l = {897, 902}, m = "waitForTabChange")
public final class WaitForTabChangeContinuation extends n4.c_2 {
    public int label;
    public Object result;
    public final AppContainer owner;

    public WaitForTabChangeContinuation(AppContainer appContainer, n4.c_2 continuation) {
        super(continuation);
        this.owner = appContainer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so waitForTabChange reuses it
        // instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return AppContainer.waitForTabChange(this.owner, 0, this);
    }
}
