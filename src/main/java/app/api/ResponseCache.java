package app.api;

import kotlin.jvm.functions.Function0;

/** Stored API responses; preferences gives the SharedPreferences they are kept in. */
public final class ResponseCache {
    public final Function0 preferences;

    public ResponseCache(Function0 preferences) {
        this.preferences = preferences;
    }
}
