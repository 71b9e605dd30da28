package app.plugin;

/**
 * A native plugin: the lowest URL version it accepts.
 */
public class Plugin {
    public final String version;

    public Plugin(String version) {
        this.version = version;
    }
}
