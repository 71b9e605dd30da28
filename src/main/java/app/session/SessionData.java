package app.session;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed URL with its query parameters, which can be read and added to.
 */
public final class SessionData {
    private final Uri uri;
    private final Map<String, String> params = new LinkedHashMap<>();
    /** The parameter names; follows put(). */
    public final SessionAttributes attributes = new SessionAttributes(params.keySet());

    SessionData(Uri uri) {
        this.uri = uri;
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
    }

    public String get(String key) {
        return params.get(key);
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** The URL's host, or null when it has none. */
    public String host() {
        return uri.getHost();
    }

    public Map<String, String> params() {
        return params;
    }
}
