package app.activity

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.R
import app.binding.ViewModelBinder
import app.content.ui.BinderDependencies
import app.content.ui.ContainerViewUpdater
import app.content.ui.PageContentViewModel
import app.content.ui.ToolbarViewModel.Action
import app.databinding.PageContentBinding
import app.entry.EntryViewModel
import app.wiring.DependenciesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.core.component.get
import welbemex.kurogo.activity.ModuleActivity
import welbemex.kurogo.content.viewbinding.BinderFactory

/**
 * Binds the module entry to ModuleActivity's screen: keeps the status bar icons dark on each
 * loaded settings, then asks for the settings.
 */
class ActivityBinder : ViewModelBinder {
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        val entry = viewModel as EntryViewModel
        val activity = binding.root.context as ModuleActivity
        scope.launch { EdgeToEdgeCoroutine(entry.settings, activity) }
        ComponentFactory(entry.settings.controller, 5)()
        // The page, bound by its registered binder, goes into the page container.
        val container = DependenciesHolder.instance
        val page = PageContentBinding.inflate(activity.layoutInflater, null, false)
        (get<BinderFactory>().factories.getValue(PageContentViewModel::class.java)() as ViewModelBinder).bind(scope, page, entry.page)
        ContainerViewUpdater(container.binderDependencies.value as BinderDependencies) { binding.root.findViewById<ViewGroup>(R.id.page_container) }(page.root)
        // The toolbar's BACK is the back press and CLOSE finishes the activity.
        scope.launch { entry.toolbar.actions.collect { if (it == Action.BACK) activity.onBackPressed() else if (it == Action.CLOSE) activity.finish() } }
        // The container's messages for the user and failed site requests show in the message bar.
        val errors = container.apiSequencer().contentRequestErrorHandler.errors.filterNotNull().map { it.message }
        scope.launch { merge(container.uiMessages, errors).collect { entry.events.emit(it.toString()) } }
    }
}
