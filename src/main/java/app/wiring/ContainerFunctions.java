package app.wiring;

/** Container callback slot of a component that reads nothing from it. */
public final class ContainerFunctions {
    public ContainerFunctions(AppContainer owner, int kind) {
    }
}
