package app.activity

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.viewbinding.ViewBinding
import app.R
import app.binding.ViewBindings
import app.binding.ViewModelBinder
import app.content.ui.BinderDependencies
import app.content.ui.ContainerViewUpdater
import app.content.ui.NavigationMenuLinkViewModel
import app.content.ui.PageContentViewModel
import app.content.ui.SearchViewModel
import app.content.ui.SectionHeaderViewModel
import app.content.ui.ToolbarViewModel.Action
import app.databinding.MenuFooterBinding
import app.databinding.NavigationMenuLinkBinding
import app.databinding.PageContentBinding
import app.databinding.SearchBinding
import app.databinding.SectionHeaderBinding
import app.entry.EntryViewModel
import app.theme.Theme
import app.theme.siteThemes
import app.wiring.DependenciesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import welbemex.kurogo.activity.ModuleActivity

/**
 * Binds the module entry to ModuleActivity's screen: keeps the status bar out of its light
 * appearance (so its icons stay light) on each loaded settings, then asks for the settings. The
 * navigation menu gets the site config's theme and the menus reply, and its rows show in the menu
 * container while it is expanded.
 */
class ActivityBinder : ViewModelBinder {
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        val entry = viewModel as EntryViewModel
        val activity = binding.root.context as ModuleActivity
        scope.launch { clearLightStatusBars(entry.settings, activity) }
        ComponentFactory(entry.settings.controller, 5)()
        // The page, bound by its registered binder, goes into the page container.
        val container = DependenciesHolder.instance
        val page = PageContentBinding.inflate(activity.layoutInflater, null, false)
        (activity.binderFactoriesHolder.value.factories.getValue(PageContentViewModel::class.java)() as ViewModelBinder).bind(scope, page, entry.page)
        ContainerViewUpdater(container.binderDependencies.value as BinderDependencies) { binding.root.findViewById<ViewGroup>(R.id.page_container) }(page.root)
        // The toolbar's BACK is the back press and CLOSE finishes the activity.
        scope.launch { entry.toolbar.actions.collect { if (it == Action.BACK) activity.onBackPressed() else if (it == Action.CLOSE) activity.finish() } }
        // The container's messages for the user and failed site requests show in the message bar.
        val errors = container.apiSequencer().contentRequestErrorHandler.errors.filterNotNull().map { it.message }
        scope.launch { merge(container.uiMessages, errors).collect { entry.events.emit(it.toString()) } }
        val menu = entry.navigationMenu
        val sequencer = container.apiSequencer()
        val menuContainer = binding.root.findViewById<ViewGroup>(R.id.menu_container)!!
        menu.darkMode.value = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ViewBindings.observe(siteThemes(sequencer.settings).map { it.navMenu }, scope) {
            menuContainer.background = it.background
            menu.theme.value = Theme.of(it)
        }
        ViewBindings.observe(sequencer.menus, scope) { menus ->
            menu.links.value = menus?.links
            menu.footer.value = menus?.footer
            menu.searchInput.value = menus?.searchInput
        }
        scope.launch(block = MenuActionsCollector(menu, entry.toolbar.actions, null))
        ViewBindings.observe(menu.expanded.asFlow(), scope) { menuContainer.visibility = if (it) View.VISIBLE else View.GONE }
        // Each rebuilt list replaces the rows; the scope of the rows before it ends with them.
        ViewBindings.observeLatest(menu.items.asFlow(), scope) { rows ->
            coroutineScope {
                menuContainer.removeAllViews()
                for (row in rows) {
                    val inflate = when (row) {
                        is SearchViewModel -> SearchBinding::inflate
                        is SectionHeaderViewModel -> SectionHeaderBinding::inflate
                        is NavigationMenuLinkViewModel -> NavigationMenuLinkBinding::inflate
                        else -> MenuFooterBinding::inflate
                    }
                    val binder = activity.binderFactoriesHolder.value.factories.getValue(row.javaClass)() as ViewModelBinder
                    binder.bind(this, ViewBindings.inflateInto(menuContainer, inflate), row)
                }
            }
        }
    }
}
