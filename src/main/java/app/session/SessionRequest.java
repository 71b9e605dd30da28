package app.session;

/**
 * A navigation request: kind "web" or "external" carries a URL, kind "native_plugin" a plugin
 * name.
 */
public final class SessionRequest {
    private final String kind;
    private final String pluginName;
    private final String url;

    public SessionRequest(String kind, String pluginName, String url) {
        this.kind = kind;
        this.pluginName = pluginName;
        this.url = url;
    }

    public String kind() {
        return kind;
    }

    public String pluginName() {
        return pluginName;
    }

    public boolean hasUrl() {
        return url != null;
    }

    public String url() {
        return url;
    }
}
