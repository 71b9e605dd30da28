package app.device;

/** Provides device information. */
public final class DeviceInfoProvider {
    public DeviceInfoProvider(DeviceInfoSource source) {
    }
}
