/*
 * Resolves the launch URL from preferences and manifest metadata, and carries a changes flow of
 * launch targets that replays the latest target to each new collector.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/** The launch URL: a stored "launch_url", else a stored "KurogoURL", else the manifest's. */
public final class LaunchSettings {
    public final Bundle metaData;
    public final SharedPreferences preferences;
    public final MutableSharedFlow<LaunchTarget> changes = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    public LaunchSettings(Bundle metaData, SharedPreferences preferences) {
        this.metaData = metaData;
        this.preferences = preferences;
    }

    public String currentUrl() {
        // Each fallback counts only when the key before it is missing: with no "launch_url" but a
        // stored "KurogoURL", the stored value wins over the manifest's.
        return preferences.getString("launch_url", preferences.getString("KurogoURL", metaData.getString("KurogoURL")));
    }
}
