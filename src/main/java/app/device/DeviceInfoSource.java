package app.device;

import android.content.Context;

/** Reads device information from the context. */
public final class DeviceInfoSource {
    public DeviceInfoSource(Context context) {
    }
}
