package welbemex.kurogo.activity

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Binder
import android.os.Looper
import android.webkit.CookieManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import app.analytics.AnalyticsSettings
import app.analytics.LoginResult
import app.content.UrlRequest
import app.lock.AppLockRepository
import app.login.AppStorage
import app.session.WeakServiceConnection
import app.util.TokenHasher
import app.wiring.DependenciesHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ModuleLoginTest {
    private val login = "https://login.example.org/start?_kgologin_authority=site"
    /**
     * Prefix of the return URL; each test appends its query parameters after the "?".
     */
    private val back = "siteapp://kgologin_return?"

    private fun start(url: String) =
        Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().also { idle() }

    private fun ActivityController<ModuleActivity>.open(url: String) = newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url))).also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun ModuleActivity.openedRequest() = viewModel.getContentInitializer().contentStore.content.value["request"] as UrlRequest?

    private fun lock(token: String) = (DependenciesHolder.instance.appLockRepository.value as AppLockRepository).entries[token]

    @Test
    fun loginUrlOpensTheExternalLoginAndItsReturnStoresTheLoginThenOpensTheReturnPage() {
        val app = RuntimeEnvironment.getApplication()
        // A browser component that handles http views and offers the Custom Tabs service, so the
        // app finds one to open the login in and can bind to it.
        val browser = ComponentName("org.browser", "org.browser.Tabs")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
            addServiceIfNotPresent(browser)
            addIntentFilterForService(browser, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        }
        // Binding to that component succeeds and returns this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(browser, Binder())
        val controller = start(login)
        // The first started activity may be the notification permission request.
        val tab = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("login.example.org", tab.data!!.host)
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // Exactly one service is bound, through a WeakServiceConnection.
        assertTrue(shadowOf(app).boundServiceConnections.single() is WeakServiceConnection)
        // The login URL itself is not opened as content.
        assertNull(controller.get().openedRequest())

        val cookies = CookieManager.getInstance().apply { setCookie("https://site", "session=1") }
        // userAttributes is URL-encoded JSON, stored decoded under a key ending in the token, like
        // the logout token; resetSession clears the earlier session cookie.
        controller.open(back + "type=login&token=abc&logoutToken=out&expiry=60&appLockType=pin&userAttributes=%7B%22name%22%3A%22Ann%22%7D&resetSession=true")
        val prefs = AppStorage.getGlobalPreferences()
        assertNull(cookies.getCookie("https://site"))
        assertEquals("out", prefs.getString("logout-token-abc", null))
        assertEquals("{\"name\":\"Ann\"}", prefs.getString("user-attributes-abc", null))
        assertEquals("pin", lock("abc")!!.appLockType)
        assertTrue(controller.get().openedRequest()!!.url.toString().startsWith("siteapp://home/"))

        // A reply the collector reports (SUCCESS) goes through the same way and stores nothing.
        controller.open(login)
        controller.open(back + "type=success&returnUrl=siteapp%3A%2F%2Fhome%2Fnews")
        val settings = controller.get().viewModel.getContentInitializer()
        // A success reply is kept as the handler's last result with its returnUrl decoded, and the
        // logout token stored earlier stays.
        assertEquals(LoginResult.Success("siteapp://home/news", "internal", AnalyticsSettings(null)), settings.loginWorkflow.handler.lastResult)
        assertEquals("out", prefs.getString("logout-token-abc", null))
    }

    @Test
    fun logoutReturnClearsWhatTheLoginStored() {
        val controller = start(login)
        controller.open(back + "type=login&token=abc&logoutToken=out&expiry=60&refreshUserApiUrl=https%3A%2F%2Fsite%2Frefresh")
        val prefs = AppStorage.getGlobalPreferences()
        // A value under the hashed token, which the logout must also remove.
        prefs.edit().putString(TokenHasher.hash("abc"), "kept").commit()
        CookieManager.getInstance().setCookie("https://site", "kept=1; Expires=Fri, 01 Jan 2100 00:00:00 GMT")
        controller.open("https://login.example.org/logout?_kgologin_authority=site")
        // clearSessionData removes cookies, including the persistent one set above.
        controller.open(back + "type=logout&token=abc&actions=clearSessionData")
        assertFalse(prefs.contains("logout-token-abc") || prefs.contains("refresh-user-api-url-abc") || prefs.contains(TokenHasher.hash("abc")))
        assertNull(lock("abc"))
        assertNull(CookieManager.getInstance().getCookie("https://site"))
    }

    @Test
    fun returnUrlWithoutAKnownReplyChangesNothing() {
        // Without a login the return URL answers nothing; with one, neither a missing nor an unknown type is a reply.
        val controller = start(back + "type=login&token=xyz")
        // Each reply is sent after a fresh login URL, so only the reply's type decides the
        // outcome.
        controller.open(login)
        controller.open(back + "token=xyz")
        controller.open(login)
        controller.open(back + "type=welcome&token=xyz")
        // Nothing is stored for xyz, no lock is made, nothing is opened and the activity keeps
        // running.
        assertFalse(AppStorage.getGlobalPreferences().all.keys.any { it.endsWith("xyz") })
        assertNull(lock("xyz"))
        assertNull(controller.get().openedRequest())
        assertFalse(controller.get().isFinishing)
    }
}
