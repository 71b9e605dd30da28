package location;

import kotlin.jvm.functions.Function1;

/** Location requests, with the settings client. */
public final class LocationManager {
    public LocationManager(LocationSettingsClient settingsClient, Function1 getActivity) {
    }
}
