/*
 * Checks the device's location settings, using the current activity and a session state flow.
 */
package location;

import android.content.Context;

import app.activity.ActivityProvider;

import kotlinx.coroutines.flow.MutableSharedFlow;

/** Checks the device's location settings. */
public final class LocationSettingsClient {
    public LocationSettingsClient(Context context, ActivityProvider activityProvider, MutableSharedFlow sessionState) {
    }
}
