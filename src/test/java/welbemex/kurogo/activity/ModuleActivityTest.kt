/*
 * Robolectric tests of ModuleActivity covering start-up, which URL an intent opens, back
 * navigation, activity results and permissions, the cookie cleanup service and module messages.
 * start builds and sets up the activity and then idles the main looper, so work posted at start is
 * done before any check. openedRequest reads the "request" entry of the content store, which is
 * how tests see which URL was opened. Tests that send a new intent, press back or emit an event
 * idle the looper again before checking.
 */
package welbemex.kurogo.activity

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.core.view.WindowCompat
import app.R
import app.activity.ActivityResultEvent
import app.content.UrlRequest
import app.permissions.PermissionHelper
import app.url.KgoUrlCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.content.viewbinding.BinderFactory
import welbemex.kurogo.cookies.AppExitCookieCleanupService

@RunWith(RobolectricTestRunner::class)
class ModuleActivityTest {
    private fun start(intent: Intent = Intent(RuntimeEnvironment.getApplication(), ModuleActivity::class.java)): ActivityController<ModuleActivity> =
        Robolectric.buildActivity(ModuleActivity::class.java, intent).setup().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Null when nothing has been opened, since the cast is to a nullable UrlRequest.
     */
    private fun ModuleActivity.openedRequest() = viewModel.getContentInitializer().contentStore.content.value["request"] as UrlRequest?

    @Test
    fun startShowsTheModuleScreenAndStartsThePipelineOnce() {
        val controller = start()
        val activity = controller.get()
        assertSame(activity.application, KurogoApplication.instance)
        // Start-up must have set the URL config and registered a BinderFactory in the global Koin
        // context.
        assertTrue(KgoUrlCreator.initConfig != null && GlobalContext.get().getOrNull<BinderFactory>() != null)
        val initializer = activity.viewModel.getContentInitializer()
        assertTrue(initializer.started.get())
        assertTrue(activity.findViewById<View>(R.id.snackbar_anchor) != null)
        assertTrue(activity.viewModel.getRootViewState().value != null)
        // The loaded settings keep the status bar out of its light appearance (clearLightStatusBars through ActivityBinder).
        assertFalse(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        // Counting collectors before and after recreate shows the recreated activity keeps the
        // same initializer and does not subscribe to updates a second time.
        val collectors = initializer.contentStore.updates.subscriptionCount.value
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(initializer, controller.get().viewModel.getContentInitializer())
        assertEquals(collectors, initializer.contentStore.updates.subscriptionCount.value)
        assertTrue(initializer.uiState.value != null)
    }

    @Test
    fun dataUrlIsOpenedAsInternalAndTheUrlExtraIsTheFallback() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news/story?_kgourl_navigationparent=current"))
        val controller = start(intent)
        val activity = controller.get()
        val request = activity.openedRequest()!!
        // An ACTION_VIEW URL is tagged internal, and its navigation parent changes from current to
        // internal. The state name is the path without its leading slash.
        assertEquals(listOf("internal"), request.url.parameters["_kgourl_type"])
        assertEquals(listOf("internal"), request.url.parameters["_kgourl_navigationparent"])
        assertEquals("news/story", request.stateParams.stateName)

        // With no data in the intent, the url extra is opened, and this request carries no type
        // parameter.
        controller.newIntent(Intent().putExtra("url", "https://example.org/events"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("events", activity.openedRequest()!!.stateParams.stateName)
        assertNull(activity.openedRequest()!!.url.parameters["_kgourl_type"])

        // A string that is not a URL is ignored, so the last request stays open.
        controller.newIntent(Intent().putExtra("url", "not a url"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("events", activity.openedRequest()!!.stateParams.stateName)
    }

    @Test
    fun backGoesToThePreviousRequestBeforeTheDefault() {
        val controller = start(Intent().putExtra("url", "https://example.org/first"))
        val activity = controller.get()
        controller.newIntent(Intent().putExtra("url", "https://example.org/second"))
        // The first back returns to the request opened before and keeps the activity; the second,
        // with no earlier request left, finishes it.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("first", activity.openedRequest()!!.stateParams.stateName)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun resultsAndPermissionsReachTheViewModelAndTheWaitingCallback() {
        val activity = start().get()
        // Start-up asks for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])

        val request = Intent("pick")
        activity.startActivityForResult(request, 7)
        val data = Intent("picked")
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data)
        // The result arrives as one event holding the request code, the result code and the data
        // intent, and it is the last in the replay cache.
        assertEquals(ActivityResultEvent(7, Activity.RESULT_OK, data), activity.viewModel.getActivityResults().events.replayCache.last())

        // Once granted it isn't asked again, so the screen can ask for another permission.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val next = start().get()
        var granted: Boolean? = null
        PermissionHelper.requestPermission(next, Manifest.permission.CAMERA) { granted = it }
        // The camera request is now the last one, so its request code is the one the waiting
        // callback is tied to.
        val code = shadowOf(next).lastRequestedPermission.requestCode
        next.onRequestPermissionsResult(code, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(true, granted)
    }

    @Test
    fun resumeStartsTheCookieCleanupServiceWhenTheFlagIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // The flag value has surrounding spaces and capitals, so the test shows it is read trimmed
        // and without regard to case.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData
            .putString("IsEnabledAggressiveSessionCookieClearance", " TRUE ")
        // Reports the app's process as in the foreground, one of the conditions this test sets up
        // before the service is expected to start.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(ActivityManager.RunningAppProcessInfo().apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }),
        )
        start()
        assertEquals(AppExitCookieCleanupService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun cleanupServiceClearsSessionCookiesWhenTheAppExits() {
        val cookies = CookieManager.getInstance()
        // A session cookie with no expiry, followed by a persistent one with an expiry; only the
        // session cookie should go when the task is removed.
        cookies.setCookie("https://example.org", "session=1")
        cookies.setCookie("https://example.org", "kept=1; Expires=Fri, 01 Jan 2100 00:00:00 GMT")
        val service = Robolectric.buildService(AppExitCookieCleanupService::class.java).create()
        // isRunning is a static flag: set once the service is created and cleared on destroy.
        assertTrue(AppExitCookieCleanupService.isRunning)
        service.get().onTaskRemoved(null)
        assertEquals("kept=1", cookies.getCookie("https://example.org"))
        service.destroy()
        assertFalse(AppExitCookieCleanupService.isRunning)
    }

    @Test
    fun moduleMessagesShowInTheAnchoredMessageBar() {
        val activity = start().get()
        // tryEmit doesn't suspend; the message bar shows the text only after the looper runs.
        activity.viewModel.entry.events.tryEmit("Saved")
        shadowOf(Looper.getMainLooper()).idle()
        val message = activity.findViewById<TextView>(R.id.snackbar_message)!!
        assertEquals("Saved", message.text.toString())
    }
}
