package app.wiring;

import welbemex.kurogo.application.KurogoApplication;

public final class DependenciesHolder {
    public static final DependenciesHolder INSTANCE = new DependenciesHolder();
    public static AppContainer instance;

    /**
     * Synchronized so concurrent first calls create only one AppContainer. Later calls return that
     * instance and ignore the application argument.
     */
    public final synchronized AppComponents getComponents(KurogoApplication kurogoApplication) {
        AppContainer appContainer;
        v4.k_2.e(kurogoApplication, "application");
        appContainer = instance;
        if (appContainer == null) {
            appContainer = new AppContainer(kurogoApplication);
            instance = appContainer;
        }
        return appContainer;
    }
}
