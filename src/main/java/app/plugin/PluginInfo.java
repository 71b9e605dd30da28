package app.plugin;

import android.os.Bundle;

/**
 * A registered native plugin, with the parameters of the URL that last launched it.
 */
public final class PluginInfo extends Plugin {
    public Bundle bundle;

    public PluginInfo(String version) {
        super(version);
    }
}
