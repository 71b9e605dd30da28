package app.plugin;

import app.session.SessionData;
import app.session.SessionManager;

/**
 * A plugin URL or name: the parsed URL and the plugin it names (the URL's host, or the whole
 * string when it has none).
 */
public final class PluginRequest {
    public final Object data;
    private final String source;

    /** kind 0 is the only one built: a URL or a plugin name. */
    public PluginRequest(String source, int kind) {
        this.source = source;
        this.data = SessionManager.findSession(source);
    }

    public String name() {
        String host = data != null ? ((SessionData) data).host() : null;
        return host != null ? host : source;
    }
}
