package app.activity

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.content.ContentInitializer
import app.content.ui.NavigationMenuViewModel
import app.content.ui.ToolbarViewModel
import app.entry.EntryViewModel
import app.viewmodel.ModuleActivityViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import welbemex.kurogo.activity.ModuleActivity

// The steps that ModuleActivity builds for its lazy holders and its lifecycle coroutines. The
// trailing `completion` argument is the unused continuation slot of their call sites.

/** The activity's view model, kept by its ViewModelStore and built through Koin with a SavedStateHandle. */
class ViewModelInitializer(
    private val activity: ModuleActivity,
    private val kind: Int,
) : () -> ModuleActivityViewModel {
    override fun invoke(): ModuleActivityViewModel {
        val factory = viewModelFactory {
            initializer { activity.get<ModuleActivityViewModel> { parametersOf(createSavedStateHandle()) } }
        }
        return ViewModelProvider(activity, factory)[ModuleActivityViewModel::class.java]
    }
}

/** The content initializer, whose `uiState` the activity observes. */
class UiStateInitializer(
    private val activity: ModuleActivity,
    private val kind: Int,
) : () -> ContentInitializer {
    override fun invoke(): ContentInitializer = activity.viewModel.getSettings()
}

/** The activity's message bar: ComponentFactory case 0 on the activity. */
typealias ActivityStateInitializer = ComponentFactory

/** Shows each message of the module in the activity's message bar. */
fun ModuleEventsCollector(entry: EntryViewModel, activity: ModuleActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    entry.events.collect { message ->
        activity.snackbarViewModel.message.value = message
        (activity.activityStateHolder.value as BaseTransientBottomBar<*>).show()
    }
}

/** Runs each command of the module on the activity. */
fun ModuleCommandsCollector(entry: EntryViewModel, activity: ModuleActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    entry.commands.collect { command -> command(activity) }
}

/** The toolbar's MENU action opens or closes the navigation menu; SEARCH opens it, with its search box. */
fun MenuActionsCollector(menu: NavigationMenuViewModel, actions: Flow<ToolbarViewModel.Action>, completion: Any?): suspend CoroutineScope.() -> Unit = {
    actions.collect { action ->
        if (action == ToolbarViewModel.Action.MENU) menu.expanded.value = menu.expanded.value != true
        if (action == ToolbarViewModel.Action.SEARCH) menu.expanded.value = true
    }
}

object NavigationBarHelper {
    /** Lets the window background show through the navigation bar instead of a contrast scrim. */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun applyWindowBackground(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}

/** Sends the root view's bounds after each layout, until the flow is closed. */
fun RootLayoutStateProducer(root: View, completion: Any?): suspend ProducerScope<Rect>.() -> Unit = {
    val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        trySend(Rect(left, top, right, bottom))
    }
    root.addOnLayoutChangeListener(listener)
    awaitClose { root.removeOnLayoutChangeListener(listener) }
}
