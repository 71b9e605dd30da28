package app.activity

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.content.ContentInitializer
import app.content.LoginWorkflow
import app.content.ui.NavigationMenuViewModel
import app.content.ui.ToolbarViewModel
import app.entry.EntryViewModel
import app.login.ExternalAuthenticationHandler
import app.login.ReturnUrls
import app.session.SessionData
import app.viewmodel.ModuleActivityViewModel
import app.wiring.DependenciesHolder
import auth.AuthHandlers
import auth.MobileLoginHandler
import com.google.android.material.snackbar.BaseTransientBottomBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import welbemex.kurogo.activity.ModuleActivity

// The steps that ModuleActivity builds for its lazy holders and its lifecycle coroutines. Their
// trailing `completion` argument is not used; the callers pass null.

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
class ContentInitializerLookup(
    private val activity: ModuleActivity,
    private val kind: Int,
) : () -> ContentInitializer {
    override fun invoke(): ContentInitializer = activity.viewModel.getContentInitializer()
}

/** The activity's message bar: ComponentFactory case 0 on the activity. */
typealias MessageBarFactory = ComponentFactory

/** Shows each message of the module in the activity's message bar. */
fun ModuleEventsCollector(entry: EntryViewModel, activity: ModuleActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    entry.events.collect { message ->
        activity.snackbarViewModel.message.value = message
        (activity.messageBarHolder.value as BaseTransientBottomBar<*>).show()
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

/** Opens each page that a handled login response returns to, as an opened intent URL is. */
fun ModuleLoginReturnCollector(workflow: LoginWorkflow, activity: ModuleActivity, completion: Any?): suspend CoroutineScope.() -> Unit = {
    workflow.returnPages.collect { activity.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it.toString()))) }
}

/**
 * Handles the login of an opened URL; false for any other URL. A login URL (one naming the
 * `_kgologin_authority` it logs in with) goes to MobileLoginHandler, which publishes it with the
 * login referrer as the page to return to, and opens the external login. The app's return URL
 * then carries the login's token: with the published login's authority it goes into the
 * container's authEvents, and ExternalAuthenticationHandler hands its session to the login flow,
 * whose reply goes with the published login to the reply pipeline.
 */
@Suppress("UNCHECKED_CAST")
fun ModuleActivity.handleLogin(url: String): Boolean {
    val container = DependenciesHolder.instance
    if (!url.startsWith(ReturnUrls.returnUrl)) {
        Uri.parse(url).getQueryParameter("_kgologin_authority") ?: return false
        (container.authHandlers.value as AuthHandlers).handlers.filterIsInstance<MobileLoginHandler>().first().login(this, url, container.loginReferrer?.toString())
        return true
    }
    val login = container.loginUrl.value
    val authority = login?.let { Uri.parse(it.loginUrl).getQueryParameter("_kgologin_authority") } ?: return true
    val external = container.externalAuthenticationHandler.value as ExternalAuthenticationHandler
    val flow = container.getContentController().loginFlowHandler
    val responses = viewModel.getContentInitializer().loginWorkflow.responses
    (container.authEvents.value as MutableSharedFlow<Any>).tryEmit(ExternalAuthenticationHandler.AuthorityAndExternalLoginTokenUrl(authority, url))
    (external.sessionCallback as MutableStateFlow<Any?>).value = { session: SessionData -> flow.reply(session)?.let { responses.tryEmit(login to it) } }
    return true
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
