/*
 * Supplies on demand either a fresh helper object or one of the two preference stores held by
 * AppStorage. Each instance is fixed to one kind at construction.
 */
package app.api;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import app.login.AppStorage;
import app.navigation.NavigationStack;
import app.session.SessionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Kind selects what invoke returns. Kinds 0 to 2 build a new object on each call, kind 3 returns unit,
 * and any other value returns preferences.
 */
public final class ProviderFactory implements Function0 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new LinkedHashSet();
            case 1:
                return new SessionState();
            case 2:
                // The navigation stack is always built with the argument 2.
                return new NavigationStack(2);
            case 3:
                // Does no work and returns the shared Unit instance.
                return Unit.INSTANCE;
            case 4:
                // Kind 4 gets the global store. Kinds of 5 and above, and negative kinds, fall to
                // the default branch and get the app store instead. Both branches throw
                // NullPointerException if AppStorage returns null.
                SharedPreferences globalPreferences = AppStorage.getGlobalPreferences();
                Intrinsics.checkNotNullExpressionValue(globalPreferences, "getGlobalPreferences(...)");
                return globalPreferences;
            default:
                SharedPreferences appPreferences = AppStorage.getAppPreferences();
                Intrinsics.checkNotNullExpressionValue(appPreferences, "getAppPreferences(...)");
                return appPreferences;
        }
    }
}
