package app.plugin;

/**
 * A plugin registered for a URL.
 */
public final class PluginUrlInfo {
}
