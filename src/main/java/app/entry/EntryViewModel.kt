package app.entry

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.content.Navigation
import app.content.ui.BinderDependencies
import app.content.ui.NavigationMenuViewModel
import app.content.ui.PageContentViewModel
import app.content.ui.ToolbarViewModel
import app.content.ui.WebViewViewModel
import app.link.UrlLink
import app.settings.SettingsModel
import app.theme.siteThemes
import app.url.KgoUrl
import app.wiring.DependenciesHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import welbemex.kurogo.activity.ModuleActivity

/** Holds what EntryViewModel is built from (ComponentFactory's last case). */
class EntryViewModelFactory(
    val savedStateHandle: SavedStateHandle,
    val settingsProvider: () -> SettingsModel,
)

/** The module entry that ModuleActivity shows: its settings, and the messages and commands it sends to the screen. */
class EntryViewModel(
    val savedStateHandle: SavedStateHandle,
    settingsProvider: () -> SettingsModel,
) : ViewModel() {
    val settings = settingsProvider()
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val commands = MutableSharedFlow<(ModuleActivity) -> Unit>(extraBufferCapacity = 8)
    // The page: a web view showing what the container's presenters show (a secondary-stack page in
    // place of the main one, from its opening on: a new screen starts from the main page), under a
    // toolbar in the site config's colours.
    private val container = DependenciesHolder.instance
    val webView = WebViewViewModel(container.binderDependencies.value as BinderDependencies)
    /** The navigation menu: a clicked link, the footer's site link or a search opens its URL and closes the menu. */
    val navigationMenu: NavigationMenuViewModel = NavigationMenuViewModel(
        { link -> open((link as UrlLink).url) },
        { query -> navigationMenu.searchInput.value?.url?.let { open(it + Uri.encode(query)) } },
    )

    val toolbar = ToolbarViewModel(siteThemes(container.apiSequencer().settings).map { it.toolbar }, navigationMenu.toolbar.asFlow())
    val page = PageContentViewModel(webView, toolbar, true)

    init {
        viewModelScope.launch {
            merge(container.contentPresenter().shown, container.secondaryPresenter().shown.drop(1)).filterNotNull().collect { webView.load(pageId(Uri.parse(it.url)), Navigation.Default) }
        }
    }

    /** The page's path on the site server with the page's own query (the `_kgourl_` parameters are the app's). */
    private fun pageId(uri: Uri): String {
        val query = uri.queryParameterNames.filterNot { it.startsWith("_kgourl_") }
            .flatMap { name -> uri.getQueryParameters(name).map { "$name=${Uri.encode(it)}" } }
        return (KgoUrl(uri).getStateName() ?: "") + if (query.isEmpty()) "" else query.joinToString("&", "?")
    }

    /** Opens [url] the way the activity opens an intent's URL. */
    private fun open(url: String) {
        commands.tryEmit { it.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        navigationMenu.expanded.value = false
    }
}
