/*
 * Supplier fixed to one kind. Kinds 0 to 3 create a new set, section header binder, navigation
 * history or Timer on each call, and any other kind returns the app preferences.
 */
package app.api;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Timer;

import app.content.ui.SectionHeaderViewBinder;
import app.login.AppStorage;
import app.navigation.NavigationHistory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new SectionHeaderViewBinder();
            case 2:
                return new NavigationHistory();
            case 3:
                // Each call creates a new Timer with its own background thread. That thread keeps
                // running until whoever holds the timer cancels it.
                return new Timer();
            default:
                SharedPreferences appPreferences = AppStorage.getAppPreferences();
                // Fails with NullPointerException rather than returning null.
                Intrinsics.checkNotNullExpressionValue(appPreferences, "getAppPreferences(...)");
                return appPreferences;
        }
    }
}
