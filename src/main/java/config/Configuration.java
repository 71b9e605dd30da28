/*
 * Bundles the app context with the manifest configuration. Factory.create is a static way to build
 * one and gives the same result as calling the constructor directly.
 */
package config;

import android.content.Context;

/** The app's configuration, from the context and the manifest. */
public final class Configuration {
    public final Context context;
    public final ManifestConfig manifestConfig;

    public Configuration(Context context, ManifestConfig manifestConfig) {
        this.context = context;
        this.manifestConfig = manifestConfig;
    }

    public static final class Factory {
        public static Configuration create(Context context, ManifestConfig manifestConfig) {
            return new Configuration(context, manifestConfig);
        }
    }
}
