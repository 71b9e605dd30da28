package preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.login.AppStorage;

import welbemex.kurogo.application.KurogoApplication;

/** The preference files that a reset clears; the site list is read from the global preferences. */
public final class Preferences {
    public static String siteIdsJson;

    /** The default preferences ("<package>_preferences"). */
    public static SharedPreferences getDefault() {
        Context context = KurogoApplication.instance;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The current app's preferences. */
    public static SharedPreferences getShared() {
        return AppStorage.getAppPreferences();
    }

    public static String getString(String key, String defaultValue) {
        return AppStorage.getGlobalPreferences().getString(key, defaultValue);
    }

    /** The preferences of one site. */
    public static SharedPreferences getSitePreferences(String siteId) {
        return KurogoApplication.instance.getSharedPreferences("site_" + siteId, Context.MODE_PRIVATE);
    }
}
