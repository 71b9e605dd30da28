/*
 * Produces a value chosen by kind for lazy initialisation, building a fresh binder for kind 1 and
 * for every other kind.
 */
package app.login;

import app.activity.ActivityBinder;
import app.content.ui.ToolbarButtonsBinder;

import kotlin.jvm.functions.Function0;

/**
 * Lazy value factories selected by kind.
 */
public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override public Object invoke() {
        switch (kind) {
            case 0: {
                String appName = AppStorage.readAppName();
                if (appName != null) {
                    // Strips every underscore, so a stored name my_app yields myapp; a missing
                    // name stays null.
                    appName = appName.replace("_", "");
                }
                return appName;
            }
            case 1: {
                return new ToolbarButtonsBinder();
            }
            default: {
                return new ActivityBinder();
            }
        }
    }
}
