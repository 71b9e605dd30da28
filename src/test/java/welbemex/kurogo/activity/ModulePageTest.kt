package welbemex.kurogo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.R
import app.api.LocateSiteApiRequest
import app.api.Site
import app.api.SiteState
import app.content.ui.BinderDependencies
import app.core.AppServices
import app.javascript.JavaScriptBridge
import app.stack.ContentStackHost
import app.stack.StackEvent
import app.theme.SiteTheme
import app.wiring.DependenciesHolder
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.site.SiteServer
import welbemex.kurogo.application.KurogoApplication

@RunWith(RobolectricTestRunner::class)
class ModulePageTest {
    private val example = Path.of("src/test/resources/site")
    /**
     * Null until start() runs, so stopSite's null-aware call also covers a test that failed before
     * serving.
     */
    private var site: SiteServer? = null

    @After
    fun stopSite() {
        site?.stop()
        System.clearProperty("app.serverUrl")
    }

    /** Serves [folder], gives the app a container that asks it, and starts the activity for [url]. */
    private fun start(url: String, folder: Path = example): ActivityController<ModuleActivity> {
        site = SiteServer(folder, 0).also { System.setProperty("app.serverUrl", it.url()) }
        DependenciesHolder.instance?.stop()
        DependenciesHolder.instance = null
        // Builds a new container from the application's config; the tests read it back through
        // DependenciesHolder.instance.
        AppServices.Factory.create(KurogoApplication.instance, KurogoApplication.instance.config)
        return Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 100 rounds of checking, idling the main looper and sleeping 50 ms, about five
        // seconds in all. The final assertTrue makes a condition that is still false fail the
        // test.
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    private fun <V : View> ModuleActivity.view(id: Int): V = findViewById<V>(id)!!

    private fun ModuleActivity.webView() = (view<ViewGroup>(R.id.content_container).getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    /**
     * Compares the whole URL, for example the server base followed by "news".
     */
    private fun ModuleActivity.shows(page: String) = webView().url == site!!.url() + page

    @Test
    fun startShowsThePageUnderTheToolbarInTheSiteConfigColours() {
        val activity = start("siteapp://home/news").get()
        val container = DependenciesHolder.instance
        // Waits for the page, the themed toolbar background and a non-null site state before
        // checking any of them.
        idleUntil { activity.shows("news") && activity.view<View>(R.id.toolbar).background is ColorDrawable && container.apiSequencer().siteState.value != null }
        assertEquals(0xFF336699.toInt(), (activity.view<View>(R.id.toolbar).background as ColorDrawable).color)
        for (id in listOf(R.id.left_button, R.id.close_button, R.id.menu_button)) {
            assertTrue(activity.view<View>(id).isShown)
            // Each of the three toolbar buttons must be shown and tinted white with SRC_ATOP.
            assertEquals(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), activity.view<ImageView>(id).colorFilter)
        }
        // first() takes the first theme the flow emits, which must carry the same toolbar colour
        // as the view.
        val theme: SiteTheme = runBlocking { (container.binderDependencies.value as BinderDependencies).siteTheme.first() }
        assertEquals(0xFF336699.toInt(), theme.toolbar.background)
        assertEquals("demo", ((container.apiSequencer().siteState.value as SiteState).site.details as Site).id)
    }

    @Test
    fun newIntentReplacesThePageBackReturnsAndCloseFinishes() {
        val controller = start("siteapp://home/news")
        val activity = controller.get()
        idleUntil { activity.shows("news") }
        // newIntent delivers the events link to the running activity, which replaces the news
        // page.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("siteapp://home/events")))
        idleUntil { activity.shows("events") }
        // A URL with another navigation parent opens in the secondary stack and shows; back returns to the page under it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("siteapp://home/map?_kgourl_navigationparent=modal")))
        idleUntil { activity.shows("map") }
        assertTrue(DependenciesHolder.instance.secondaryPresenter().shown.value!!.url.contains("/map"))
        // Each press of the left button goes back one page: map to events, then events to news.
        activity.view<View>(R.id.left_button).performClick()
        idleUntil { activity.shows("events") }
        activity.view<View>(R.id.left_button).performClick()
        idleUntil { activity.shows("news") }
        // The close button finishes the activity rather than going back.
        activity.view<View>(R.id.close_button).performClick()
        idleUntil { activity.isFinishing }
    }

    @Test
    fun failedSiteRequestsAndStackMessagesShowInTheMessageBar() {
        val folder = Files.createTempDirectory("site")
        // The folder has no siteconfig.json, so the server answers the siteconfig request with
        // 404. That failure shows in the message bar while the page still loads.
        for (name in listOf("hello.json", "sites.json", "menus.json")) Files.copy(example.resolve(name), folder.resolve(name))
        val activity = start("siteapp://home/news", folder).get()
        idleUntil { activity.findViewById<TextView>(R.id.snackbar_message)?.text?.toString() == "HTTP 404 for siteconfig" }
        assertTrue(activity.shows("news"))
        (DependenciesHolder.instance.contentStackHost.value as ContentStackHost).showMessage.invoke(StackEvent.Message(android.R.string.ok))
        // A stack message carries a string resource, and the message bar shows its resolved text.
        idleUntil { activity.view<TextView>(R.id.snackbar_message).text.toString() == activity.getString(android.R.string.ok) }
    }

    @Test
    fun locateSiteRequestGoesToTheHelloEndpointAndItsReplyIsKept() {
        val activity = start("siteapp://home/news").get()
        // The request is pushed onto the container's request flow; its reply, which contains
        // "North campus", is kept under locateSiteResponseJson.
        DependenciesHolder.instance.apiRequests.tryEmit(LocateSiteApiRequest(mapOf("q" to listOf("north"))))
        val kept = activity.getSharedPreferences("apiResponses", Context.MODE_PRIVATE)
        idleUntil { kept.getString("locateSiteResponseJson", null)?.contains("North campus") == true }
    }

    @Test
    fun pageScriptStateReachesThePageTitle() {
        val activity = start("siteapp://home/news").get()
        val titles = mutableListOf<Any?>()
        // The collector is launched before the bridge posts, so the title emitted afterwards is
        // recorded.
        activity.lifecycleScope.launch { DependenciesHolder.instance.apiSequencer().pageTitle.collect { titles += it } }
        // The bridge object the activity registered on its WebView under JavaScriptBridge.NAME.
        val bridge = shadowOf(activity.webView()).getJavascriptInterface(JavaScriptBridge.NAME) as JavaScriptBridge
        // A pagestate message with a title query parameter, whose value should appear on
        // pageTitle.
        bridge.postMessage("kgo://pagestate?title=News")
        idleUntil { "News" in titles }
    }
}
