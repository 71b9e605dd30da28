package app.wiring;

/** Container callback slot of a component that reads nothing from it. */
public final class ContainerProviders {
    public ContainerProviders(AppContainer owner, int kind) {
    }
}
