package app.activity

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.R
import app.api.SiteConfigResponse
import app.binding.ViewBindings
import app.binding.ViewModelBinder
import app.content.ui.NavigationMenuLinkViewModel
import app.content.ui.SearchViewModel
import app.content.ui.SectionHeaderViewModel
import app.databinding.MenuFooterBinding
import app.databinding.NavigationMenuLinkBinding
import app.databinding.SearchBinding
import app.databinding.SectionHeaderBinding
import app.entry.EntryViewModel
import app.theme.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import welbemex.kurogo.activity.ModuleActivity

/**
 * Binds the module entry to ModuleActivity's screen: keeps the status bar icons dark on each
 * loaded settings, then asks for the settings. The navigation menu gets the site config's theme and
 * the menus reply, and its rows show in the menu container while it is expanded.
 */
class ActivityBinder : ViewModelBinder {
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        val entry = viewModel as EntryViewModel
        val activity = binding.root.context as ModuleActivity
        scope.launch { EdgeToEdgeCoroutine(entry.settings, activity) }
        ComponentFactory(entry.settings.controller, 5)()
        val menu = entry.navigationMenu
        val sequencer = activity.viewModel.getSettings().apiSequencer
        val container = binding.root.findViewById<ViewGroup>(R.id.menu_container)!!
        menu.darkMode.value = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ViewBindings.observe(sequencer.settings, scope) { config ->
            (config as SiteConfigResponse?)?.theme?.navMenu?.let { container.background = it.background; menu.theme.value = Theme.of(it) }
        }
        ViewBindings.observe(sequencer.menus, scope) { menus ->
            menu.links.value = menus?.links
            menu.footer.value = menus?.footer
            menu.searchInput.value = menus?.searchInput
        }
        ViewBindings.observe(menu.expanded.asFlow(), scope) { container.visibility = if (it) View.VISIBLE else View.GONE }
        // Each rebuilt list replaces the rows; the scope of the rows before it ends with them.
        ViewBindings.observeLatest(menu.items.asFlow(), scope) { rows ->
            coroutineScope {
                container.removeAllViews()
                for (row in rows) {
                    val inflate = when (row) {
                        is SearchViewModel -> SearchBinding::inflate
                        is SectionHeaderViewModel -> SectionHeaderBinding::inflate
                        is NavigationMenuLinkViewModel -> NavigationMenuLinkBinding::inflate
                        else -> MenuFooterBinding::inflate
                    }
                    val binder = activity.binderFactoriesHolder.value.factories.getValue(row.javaClass)() as ViewModelBinder
                    binder.bind(this, ViewBindings.inflateInto(container, inflate), row)
                }
            }
        }
    }
}
