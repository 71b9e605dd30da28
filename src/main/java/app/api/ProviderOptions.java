package app.api;

/**
 * Options of an app.api.ServiceProvider.
 */
public final class ProviderOptions {
    public final int value;

    public ProviderOptions(int value) {
        this.value = value;
    }
}
