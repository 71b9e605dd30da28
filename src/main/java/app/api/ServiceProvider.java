package app.api;

/**
 * A service built with its options (not app.wiring.ServiceProvider).
 */
public final class ServiceProvider {
    public final ProviderOptions options;

    public ServiceProvider(ProviderOptions options) {
        this.options = options;
    }
}
