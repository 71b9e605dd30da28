/*
 * Supplier whose kind picks the result. Kinds 0 to 2 create a fresh set, content binder or
 * navigation state on each call. Any other kind returns the global preferences from AppStorage.
 */
package app.api;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import app.content.ui.PageContentBinder;
import app.login.AppStorage;
import app.navigation.NavigationState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesFactory implements Function0 {
    public final int kind;

    public PreferencesFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new PageContentBinder();
            case 2:
                return new NavigationState();
            default:
                SharedPreferences globalPreferences = AppStorage.getGlobalPreferences();
                // Throws NullPointerException if AppStorage returns null, so this supplier never
                // hands out null.
                Intrinsics.checkNotNullExpressionValue(globalPreferences, "getGlobalPreferences(...)");
                return globalPreferences;
        }
    }
}
