package app.entry

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.content.ui.NavigationMenuViewModel
import app.link.UrlLink
import app.settings.SettingsModel
import kotlinx.coroutines.flow.MutableSharedFlow
import welbemex.kurogo.activity.ModuleActivity

/** Holds what EntryViewModel is built from (ComponentFactory's last case). */
class EntryViewModelFactory(
    val savedStateHandle: SavedStateHandle,
    val entryProvider: () -> SettingsModel,
)

/** The module entry that ModuleActivity shows: its settings, and the messages and commands it sends to the screen. */
class EntryViewModel(
    val savedStateHandle: SavedStateHandle,
    entryProvider: () -> SettingsModel,
) : ViewModel() {
    val settings = entryProvider()
    val events = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val commands = MutableSharedFlow<(ModuleActivity) -> Unit>(extraBufferCapacity = 8)

    /** The navigation menu: a clicked link, the footer's site link or a search opens its URL and closes the menu. */
    val navigationMenu: NavigationMenuViewModel = NavigationMenuViewModel(
        { link -> open((link as UrlLink).url) },
        { query -> navigationMenu.searchInput.value?.url?.let { open(it + Uri.encode(query)) } },
    )

    /** Opens [url] the way the activity opens an intent's URL. */
    private fun open(url: String) {
        commands.tryEmit { it.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        navigationMenu.expanded.value = false
    }
}
