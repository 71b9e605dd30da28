package app.login;

import android.content.Context;
import android.content.SharedPreferences;

import welbemex.kurogo.application.KurogoApplication;

/**
 * App-wide static store: the cached config of the current app and its preference files.
 */
public final class AppStorage {
    public static Object cachedConfig;
    public static Object cachedMenus;
    public static Object cachedSiteConfig;
    public static Object cachedSites;

    /** Preferences kept across app switches (login tokens, user attributes, site list). */
    public static SharedPreferences getGlobalPreferences() {
        return KurogoApplication.instance.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
    }

    /** Preferences of the current app. */
    public static SharedPreferences getAppPreferences() {
        return KurogoApplication.instance.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The stored app name (the login return URL's scheme before underscores are dropped), or null. */
    public static String readValue() {
        return getGlobalPreferences().getString("app_name", null);
    }
}
