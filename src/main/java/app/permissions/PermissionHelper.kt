package app.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.logging.Logger

/** Requests runtime permissions and hands each result to the callback that waits on its request code. */
object PermissionHelper {
    private val callbacks = HashMap<Int, (Boolean) -> Unit>()
    private var nextRequestCode = 1

    fun requestPermission(activity: Activity, permission: String, callback: (Boolean) -> Unit) {
        val requestCode = nextRequestCode++
        callbacks[requestCode] = callback
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    /** A result for an unknown request code is dropped; an empty result counts as denied. */
    fun onRequestPermissionsResult(grantResults: IntArray, requestCode: Int) {
        callbacks.remove(requestCode)?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}

/** Logs the answer to the notification permission request. */
class NotificationPermissionCallback : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        Logger.debug("Notification permission " + if (granted) "granted" else "denied")
    }
}
