package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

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

    /**
     * The stored app name (the login return URL's scheme before underscores are dropped): the
     * global preference "app_name", else the manifest's meta-data "AppName", else null.
     */
    public static String readAppName() {
        String stored = getGlobalPreferences().getString("app_name", null);
        if (stored != null) {
            return stored;
        }
        try {
            Context context = KurogoApplication.instance;
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.getString("AppName") : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
