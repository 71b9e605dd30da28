package app.wiring;

/** Container callback slot of a component that reads nothing from it. */
public final class ContainerSuppliers {
    public ContainerSuppliers(AppContainer owner, int kind) {
    }
}
