package welbemex.kurogo.cookies

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.CookieManager
import app.logging.Logger

/**
 * Runs while the app is in use and clears the session cookies when the app's task is removed,
 * so that no session outlives the app.
 */
class AppExitCookieCleanupService : Service() {
    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        Logger.debug("Clearing session cookies on app exit")
        CookieManager.getInstance().run {
            removeSessionCookies(null)
            flush()
        }
        stopSelf()
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var isRunning = false
            private set
    }
}
