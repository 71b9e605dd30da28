package app.viewmodel

import android.graphics.Rect
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.ActivityResultEvent
import app.activity.ComponentFactory
import app.api.ApiSequencer
import app.content.ContentInitializer
import app.content.ContentRequest
import app.content.LoginWorkflow
import app.entry.EntryViewModel
import app.entry.EntryViewModelFactory
import app.request.PageRequest
import app.request.RequestHandler
import app.request.RequestHost
import app.settings.SettingsModel
import app.stack.ContentStackHost
import app.wiring.ContentRequestDispatcher
import app.wiring.DependenciesHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** A stream of events; [post] never suspends and the latest event is replayed. */
class EventStream<T> {
    val events = MutableSharedFlow<T>(replay = 1, extraBufferCapacity = 16)

    fun post(event: T) {
        events.tryEmit(event)
    }
}

/**
 * ModuleActivity's view model: the content pipeline, the module entry ([entry]), the
 * request host that opens URLs, and the streams the screen feeds.
 */
class ModuleActivityViewModel(
    savedStateHandle: SavedStateHandle,
    apiSequencer: ApiSequencer,
    loginWorkflow: LoginWorkflow,
    settingsProvider: () -> SettingsModel,
) : ViewModel() {
    private val contentInitializer = ContentInitializer(viewModelScope, apiSequencer, loginWorkflow)
    private val requestHandler = RequestHandler {
        contentInitializer.contentStore.updates.tryEmit("request" to it)
        // Through the container's routing: a URL whose navigation parent is other than internal
        // opens in the secondary stack, any other in the main one.
        val request = ContentRequest(it.url.toString())
        val container = DependenciesHolder.instance
        val parent = it.url.parameters["_kgourl_navigationparent"]?.first()
        if (parent != null && parent != "internal") {
            (container.secondaryStackHost.value as ContentStackHost).open(PageRequest(request))
        } else {
            ContentRequestDispatcher(container, 2).invoke(request)
        }
    }
    private val requestHost = RequestHost(viewModelScope, requestHandler)
    private val rootViewState = MutableStateFlow<Rect?>(null)
    private val activityResults = EventStream<ActivityResultEvent>()

    val entry = ComponentFactory(EntryViewModelFactory(savedStateHandle, settingsProvider), 6)() as EntryViewModel

    fun getContentInitializer(): ContentInitializer = contentInitializer

    fun getRootViewState(): MutableStateFlow<Rect?> = rootViewState

    fun getRequestHost(): RequestHost = requestHost

    /** Back goes to the previous URL request first. */
    fun getRequestHandler(): RequestHandler = requestHandler

    fun getActivityResults(): EventStream<ActivityResultEvent> = activityResults
}
