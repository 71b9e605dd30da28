package welbemex.kurogo.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.R
import app.activity.ComponentFactory
import app.content.UrlRequest
import app.databinding.NavigationMenuLinkBinding
import app.databinding.SectionHeaderBinding
import app.wiring.DependenciesHolder
import java.io.File
import java.nio.file.Path
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.site.SiteServer
import welbemex.kurogo.application.KurogoApplication

/** The navigation menu on the module screen, fed by the site stand-in serving a copy of the example folder. */
@RunWith(RobolectricTestRunner::class)
class ModuleMenuTest {
    /**
     * JUnit makes a new folder for each site() call and deletes it after the test, so document
     * edits never touch src/test/resources/site.
     */
    @get:Rule val folder = TemporaryFolder()
    /**
     * Holds every server started in a test, so stopSites can stop all of them and page() can strip
     * the URL of the latest one.
     */
    private val sites = mutableListOf<SiteServer>()

    @After
    fun stopSites() {
        sites.forEach { it.stop() }
        System.clearProperty("app.serverUrl")
    }

    /** The example folder with [documents] (name to JSON, null to leave out) in place of its own. */
    private fun site(vararg documents: Pair<String, String?>): Path {
        val dir = folder.newFolder()
        File("src/test/resources/site").copyRecursively(dir)
        // A null JSON deletes that document so the site has none; otherwise the text replaces or
        // creates name.json. For example, "menus" to null removes menus.json.
        documents.forEach { (name, json) -> File(dir, "$name.json").apply { if (json == null) delete() else writeText(json) } }
        return dir.toPath()
    }

    private fun start(dir: Path = site()): ModuleActivity {
        sites += SiteServer(dir, 0).also { System.setProperty("app.serverUrl", it.url()) }
        // A fresh container per start, whose sequencer asks this site and restores what the app kept.
        DependenciesHolder.instance?.stop()
        DependenciesHolder.instance = null
        ComponentFactory(KurogoApplication.instance, 3)()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("siteapp://home/news"))
        return Robolectric.buildActivity(ModuleActivity::class.java, intent).setup().get()
    }

    private fun until(check: () -> Boolean) {
        // Polls for up to ten seconds. The check runs first, so a condition that is already true
        // returns at once. Otherwise queued main-looper tasks run and the thread sleeps 20 ms so
        // server replies can land. Past the deadline, assertTrue fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val ModuleActivity.menu get() = viewModel.entry.navigationMenu
    private val ModuleActivity.rows get() = findViewById<ViewGroup>(R.id.menu_container)!!
    /**
     * The WebView is the first child of the content container's first child. Its URL minus the
     * latest server's base gives the page: base + "news" yields "news", and the result is null
     * before anything loads.
     */
    private fun ModuleActivity.page() = ((findViewById<ViewGroup>(R.id.content_container)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView).url?.removePrefix(sites.last().url())
    /**
     * State name of the UrlRequest kept under "request" in the content store, or null while none
     * is stored.
     */
    private fun ModuleActivity.openedState() = (viewModel.getContentInitializer().contentStore.content.value["request"] as UrlRequest?)?.stateParams?.stateName

    /** A user's click on a toolbar view. */
    private fun ModuleActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun menuButtonShowsTheMenusReplyInTheSiteConfigTheme() {
        val theme = """{"command":"siteconfig","version":1,"response":{"navigationGroupLinks":[],"theme":{"nonfocal_link_color":"#AA3300","nonfocal_border_color":"#00AA33"}}}"""
        val activity = start(site("siteconfig" to theme))
        // Waits for all six rows of the example menus reply; the menu stays hidden until the menu
        // button is pressed.
        until { activity.rows.childCount == 6 }
        assertEquals(View.GONE, activity.rows.visibility)
        activity.click(R.id.menu_button)
        assertEquals(View.VISIBLE, activity.rows.visibility)

        val search = activity.rows.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)!!
        assertTrue(search.isShown && search.hint.toString() == "Search the site")
        val link = NavigationMenuLinkBinding.bind(activity.rows.getChildAt(1))
        assertEquals(listOf("News", "Campus stories", "News icon"), listOf(link.title.text, link.subtitle.text, link.icon.contentDescription).map(Any::toString))
        assertEquals(View.VISIBLE, link.icon.visibility)
        // The theme's "#AA3300" is read as opaque ARGB, so the title colour is 0xFFAA3300.
        assertEquals(0xFFAA3300.toInt(), link.title.currentTextColor)
        val header = SectionHeaderBinding.bind(activity.rows.getChildAt(2))
        assertEquals("Services", header.title.text.toString())
        assertEquals(0xFF00AA33.toInt(), (header.root.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals("Visit the full site", (activity.rows.getChildAt(5) as TextView).text.toString())
    }

    @Test
    fun menuAndToolbarClicksToggleTheMenuAndSearchOpensIt() {
        val activity = start()
        until { activity.rows.childCount > 0 }
        activity.click(R.id.menu_button)
        activity.click(R.id.menu_button)
        assertEquals(View.GONE, activity.rows.visibility)
        activity.click(R.id.search_anchor)
        assertEquals(View.VISIBLE, activity.rows.visibility)
        assertTrue(activity.rows.getChildAt(0) is SearchView)

        // A click on the toolbar runs the latest ToolbarState's onClick (ToolbarViewModel.toolbarState).
        activity.click(R.id.toolbar)
        assertEquals(View.GONE, activity.rows.visibility)
    }

    @Test
    fun linkSearchAndFooterOpenTheirUrlAsAnOpenedIntentAndCloseTheMenu() {
        val activity = start()
        // Waiting for news as the first page lets each later wait detect the change to a new page.
        until { activity.rows.childCount == 6 && activity.page() == "news" }
        fun open(page: String, click: () -> Unit) {
            activity.click(R.id.menu_button)
            click()
            until { activity.page() == page }
            assertFalse(activity.menu.expanded.value!!)
        }
        open("events") { activity.rows.getChildAt(3).performClick() }
        // Submitting the query opens the search page with the text URL-encoded, so the space
        // becomes %20.
        open("search?filter=library%20hours") { (activity.rows.getChildAt(0) as SearchView).setQuery("library hours", true) }
        open("about") { activity.rows.getChildAt(5).performClick() }
    }

    @Test
    fun menusWithoutLinksShowOnlyTheSearchBoxAndTheFooter() {
        val menus = """{"command":"menus","version":1,"response":{"links":[],"searchInput":{"placeholder":"Find"},"footer":{"siteText":"Site"}}}"""
        val activity = start(site("menus" to menus))
        until { activity.rows.childCount > 0 }
        // With no links, only two rows remain: the search box at 0 and the footer at 1.
        assertEquals(2, activity.rows.childCount)
        assertTrue(activity.rows.getChildAt(0) is SearchView)
        assertEquals("Site", (activity.rows.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun theMenusReplyIsKeptAndRestoredWhenTheSiteHasNone() {
        val bare = start(site("menus" to null))
        // Waits for the theme and the opened request, so the zero row count is checked only after
        // the site's other replies have arrived.
        until { bare.menu.theme.value != null && bare.openedState() == "news" }
        assertEquals(0, bare.rows.childCount)

        val first = start()
        until { first.rows.childCount == 6 }
        val kept = first.getSharedPreferences("apiResponses", Context.MODE_PRIVATE)
        // The served menus.json text is kept verbatim under menusResponseJson in the apiResponses
        // preferences.
        assertEquals(File("src/test/resources/site/menus.json").readText(), kept.getString("menusResponseJson", null))

        // menus.json is removed again, yet all six rows come back from the kept reply.
        val next = start(site("menus" to null))
        until { next.rows.childCount == 6 && next.openedState() == "news" }
        assertEquals("Visit the full site", (next.rows.getChildAt(5) as TextView).text.toString())
    }
}
