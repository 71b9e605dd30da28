package app.device

/** The device id the site last gave in its device header. */
object DeviceInfo {
    @Volatile
    var deviceId: String? = null
}
