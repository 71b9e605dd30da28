package app.activity

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.binding.ViewModelBinder
import app.entry.EntryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import welbemex.kurogo.activity.ModuleActivity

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
    }
}
