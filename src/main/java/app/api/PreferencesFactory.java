package app.api;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import app.content.ui.PageContentBinder;
import app.login.AppStorage;
import app.navigation.NavigationState;

/**
 * Kind 0 returns a new set, kind 1 a PageContentBinder and kind 2 a NavigationState. Any other
 * value returns the global preferences.
 */
public final class PreferencesFactory implements u4.a_2 {
    public final int kind;

    public PreferencesFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new PageContentBinder();
            case 2:
                return new NavigationState();
            default:
                SharedPreferences settings = AppStorage.getGlobalPreferences();
                v4.k_2.d(settings, "getGlobalPreferences(...)");
                return settings;
        }
    }
}
