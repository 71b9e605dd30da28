package app.binding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

/** Binds a view model to its views; everything it starts runs in the given scope. */
interface ViewModelBinder : KoinComponent {
    fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel)
}
