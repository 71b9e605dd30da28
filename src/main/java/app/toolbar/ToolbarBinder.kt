package app.toolbar

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.binding.ViewModelBinder
import app.content.ui.ToolbarViewModel
import app.databinding.ToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Binds a toolbar view model: clicks on the toolbar run the latest state's action. */
class ToolbarBinder : ViewModelBinder {
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        scope.launch { bindToolbarClicks(scope, viewModel as ToolbarViewModel, binding as ToolbarBinding) }
    }
}
