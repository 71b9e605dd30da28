/*
 * Keeps one AppContainer for the process, creating it on the first getComponents call.
 */
package app.wiring;

import kotlin.jvm.internal.Intrinsics;

import welbemex.kurogo.application.KurogoApplication;

public final class DependenciesHolder {
    public static final DependenciesHolder INSTANCE = new DependenciesHolder();
    public static AppContainer instance;

    /**
     * Synchronized so concurrent first calls create a single container; later calls return it and
     * use their application argument only for the null check.
     */
    public final synchronized AppComponents getComponents(KurogoApplication kurogoApplication) {
        AppContainer appContainer;
        Intrinsics.checkNotNullParameter(kurogoApplication, "application");
        appContainer = instance;
        if (appContainer == null) {
            appContainer = new AppContainer(kurogoApplication);
            instance = appContainer;
        }
        return appContainer;
    }
}
