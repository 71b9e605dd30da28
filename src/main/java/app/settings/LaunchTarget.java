package app.settings;

/** Where the app starts: the current launch URL and the one it started from. */
public final class LaunchTarget {
    public final String url;
    public final String initialUrl;

    public LaunchTarget(String url, String initialUrl) {
        this.url = url;
        this.initialUrl = initialUrl;
    }
}
