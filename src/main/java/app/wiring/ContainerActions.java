package app.wiring;

/** Container callback slot of a component that reads nothing from it. */
public final class ContainerActions {
    public ContainerActions(AppContainer owner, int kind) {
    }
}
