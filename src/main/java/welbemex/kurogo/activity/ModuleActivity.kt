/*
 * Hosts a module screen and wires its state pipeline. onCreate first starts, at most once per
 * content initializer, background flows that link the synchronizer, login workflow, API sequencer
 * and content store into a shared ModuleState. It then builds the binder for the view model's
 * entry, inflates the layout and starts lifecycle-bound collectors for module events, commands,
 * login returns, UI state and root layout state. Intents from launch and from onNewIntent become a
 * KgoUrl that either goes to login handling or is launched as a UrlRequest. On each resume a
 * manifest meta-data flag decides whether AppExitCookieCleanupService is started.
 */
package welbemex.kurogo.activity

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import app.activity.ActivityResultEvent
import app.activity.MessageBarFactory
import app.activity.ModuleCommandsCollector
import app.activity.ModuleEventsCollector
import app.activity.ModuleLoginReturnCollector
import app.activity.handleLogin
import app.activity.NavigationBarHelper
import app.activity.RootLayoutStateProducer
import app.activity.ContentInitializerLookup
import app.activity.ViewModelInitializer

import app.api.ApiCountFlow
import app.api.ApiEventFlow
import app.api.ApiFlowMapper
import app.api.ApiItemFlow
import app.api.ApiResultFlow

import app.content.ActiveRequestMapper
import app.content.StoredContentProducer
import app.content.PrimarySourceUpdater
import app.content.UiStatePublisher
import app.content.SecondarySourceUpdater
import app.content.ContentStateCollector
import app.content.ContentStateCombiner
import app.content.InitialLoadTask
import app.content.LoginResponsesCollector
import app.content.SynchronizerStateTask
import app.content.RefreshRequestCollector
import app.content.RequestStateCombiner
import app.content.ResponseCollector
import app.content.ResponseFilter
import app.content.ResponseTransform
import app.content.SequencerStateCollector
import app.content.SequencerStateCombiner
import app.content.SourceDataCollector
import app.content.SourceStateCombiner
import app.content.StoreUpdateCollector
import app.content.SynchronizerEventCollector
import app.content.SynchronizerStateCollector
import app.content.SynchronizerStateMapper
import app.content.UrlRequest
import app.content.UrlRequestTask

import app.databinding.ActivityModuleBinding

import app.flow.FlowSelector

import app.logging.Logger

import app.permissions.FlowMapper
import app.permissions.NotificationPermissionCallback
import app.permissions.PermissionHelper

import app.snackbar.SnackbarViewModel

import app.state.ModuleState

import app.stream.StreamMapper

import app.transform.LatestFlowTransform

import app.ui.UiStateCallback

import app.url.KgoUrl
import app.url.KgoUrlCreator

import app.urlstate.UrlStateParams

import app.viewmodel.ModuleActivityViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.content.viewbinding.BinderFactory
import app.binding.ViewModelBinder as ModuleBinder
import welbemex.kurogo.cookies.AppExitCookieCleanupService

import org.koin.android.ext.android.get

class ModuleActivity: AppCompatActivity() {
    /**
     * NONE mode skips locking, which holds only while every read stays on the main thread, as it
     * does in onCreate.
     */
    val viewModelHolder = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 0))

    /**
     * Resolved from Koin on first use, with the default synchronized lazy.
     */
    val binderFactoriesHolder = lazy { get<BinderFactory>() }

    val contentInitializerHolder = lazy(LazyThreadSafetyMode.NONE, ContentInitializerLookup(this, 0))
    val messageBarHolder = lazy(LazyThreadSafetyMode.NONE, MessageBarFactory(this, 0))
    val snackbarViewModel: SnackbarViewModel by viewModels()

    /**
     * Delegates to viewModelHolder, so the first read of this property runs ViewModelInitializer.
     */
    val viewModel: ModuleActivityViewModel by viewModelHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions make no
        // request. The request is made only while the permission isn't granted, and its result
        // comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermission(this, "android.permission.POST_NOTIFICATIONS", NotificationPermissionCallback())
            }
        }

        val contentInitializer = viewModel.getContentInitializer()
        val contentStore = contentInitializer.contentStore
        val scope = contentInitializer.scope
        val apiSequencer = contentInitializer.apiSequencer
        // Start the content initializer's flows only once
        if (contentInitializer.started.compareAndSet(false, true)) {
            // started is flipped with compareAndSet, so if onCreate runs again with the same
            // initializer, for example after recreation, the flows already collecting are not
            // launched a second time.
            val synchronizer = contentInitializer.synchronizer
            val synchronizerScope = synchronizer.scope
            // Synchronizer work runs in the synchronizer's own scope, so these collectors follow
            // that scope and not this activity.
            synchronizerScope.launch(block = SynchronizerStateTask(synchronizer, null))
            // distinctUntilChanged drops consecutive equal states, so the collector reacts only to
            // changes.
            SynchronizerStateMapper(synchronizer.state, 0).distinctUntilChanged()
                .onEach(SynchronizerStateCollector(synchronizer, null))
                .launchIn(synchronizerScope)
            synchronizer.refreshRequests
                .onEach(RefreshRequestCollector(synchronizer, null))
                .launchIn(synchronizerScope)
            synchronizer.source.liveData.asFlow().distinctUntilChanged()
                .onEach(SourceDataCollector(synchronizer, null))
                .launchIn(synchronizerScope)
            synchronizer.events
                .onEach(SynchronizerEventCollector(synchronizer, null))
                .launchIn(synchronizerScope)

            val loginWorkflow = contentInitializer.loginWorkflow
            val responses = loginWorkflow.responses
            val responseStream = StreamMapper(responses, 1)
            val mappedResponses = ApiFlowMapper(responseStream, 1)
            val responseFilter = ResponseFilter(responses, 0)
            val collectedResponses = responseFilter.onEach(LoginResponsesCollector(loginWorkflow, null))
            val responseResults = ApiResultFlow(collectedResponses, 1)
            val loginEventFlow = ApiEventFlow(loginWorkflow.events, 2)
            // transformLatest cancels the work started for an older value as soon as a newer one
            // arrives, so with two quick results only the second is carried through.
            val latestResults = responseResults.transformLatest(LatestFlowTransform(loginEventFlow, 1))
            val latestResponses = mappedResponses.transformLatest(ResponseTransform(latestResults, loginWorkflow))
            // The flows built above are cold; nothing in the login chain runs until launchIn
            // starts collecting here.
            latestResponses.onEach(ResponseCollector(contentInitializer, null)).launchIn(scope)
            // InitialLoadTask runs concurrently with the collectors just launched in the same
            // scope.
            scope.launch(block = InitialLoadTask(contentInitializer, null))

            val pendingRequests = apiSequencer.pendingRequests
            val requestCount = ApiCountFlow(pendingRequests, 1)
            val activeRequestFlow = ActiveRequestMapper(apiSequencer.activeRequests, 0)
            // combine emits only after every source has emitted once, then again on any change;
            // requestState stays silent until both the active requests and the pending count have
            // a value.
            val requestState = combine(activeRequestFlow, requestCount, RequestStateCombiner(3, null))
            val primarySourceFlow = contentInitializer.primarySource.liveData.asFlow()
            val sourceState = combine(primarySourceFlow, requestState, SourceStateCombiner(3, null))
            val itemFlow = ApiItemFlow(contentInitializer.items, 1)
            val secondarySourceFlow = contentInitializer.secondarySource.liveData.asFlow()
            val pendingRequestSelector = FlowSelector(pendingRequests, 2)
            // The same ModuleState instance is handed to both state collectors below and to
            // UiStatePublisher.
            val moduleState = ModuleState(itemFlow, secondarySourceFlow, sourceState, pendingRequestSelector)
            val contentFlow = flow(StoredContentProducer(contentInitializer, null))
            val pendingRequestMapper = FlowMapper(pendingRequests, 1)
            val distinctStoreUpdates = StreamMapper(contentStore.updates, 2).distinctUntilChanged()
            // Dispatchers.Main is added to the scope only for this collector, so
            // ContentStateCollector runs on the main thread while the other collectors keep the
            // scope's own dispatcher.
            val contentState = combine(pendingRequestMapper, distinctStoreUpdates, contentFlow, ContentStateCombiner(4, null))
            contentState
                .onEach(ContentStateCollector(moduleState, null))
                .launchIn(scope + Dispatchers.Main)

            val requestQueueFlow = FlowSelector(apiSequencer.requestQueue, 0)
            val requestEvents = apiSequencer.requestEvents
            val combinedState = contentInitializer.combinedState
            // SequencerStateCombiner gets the latest queue, request event and combined state
            // together whenever any of them changes.
            combine(requestQueueFlow, requestEvents, combinedState, SequencerStateCombiner(contentInitializer, null))
                .onEach(SequencerStateCollector(moduleState, null))
                .launchIn(scope)
            scope.launch(block = PrimarySourceUpdater(contentInitializer, null))
            scope.launch(block = SecondarySourceUpdater(contentInitializer, null))
            // contentStore.updates is collected twice: raw here, and above through StreamMapper
            // and distinctUntilChanged.
            contentStore.updates
                .onEach(StoreUpdateCollector(contentInitializer, null))
                .launchIn(scope)
            scope.launch(block = UiStatePublisher(contentInitializer, moduleState, null))
        }

        val entry = viewModel.entry
        val binderFactory = binderFactoriesHolder.value
        // Factories are looked up by the exact runtime class of entry, so an unregistered
        // subclass of a registered type still ends up in this exception.
        val moduleBinderFactory = binderFactory.factories[entry::class.java] ?: throw Exception("Unhandled ViewModel type: ${entry::class.java}, actual ViewModel: $entry")
        // The factory's result is cast; a factory returning another type throws ClassCastException
        // here.
        val moduleBinder = moduleBinderFactory() as ModuleBinder

        enableEdgeToEdge()

        // These collectors run in lifecycleScope, so unlike the content flows above they are
        // cancelled when this activity is destroyed and started again by the next onCreate.
        lifecycleScope.launch(block = ModuleEventsCollector(entry, this@ModuleActivity, null))

        lifecycleScope.launch(block = ModuleCommandsCollector(entry, this@ModuleActivity, null))

        lifecycleScope.launch(block = ModuleLoginReturnCollector(contentInitializer.loginWorkflow, this@ModuleActivity, null))

        if (Build.VERSION.SDK_INT >= 29) {
            NavigationBarHelper.applyWindowBackground(window)
        }

        val binding = ActivityModuleBinding.inflate(layoutInflater)
        // Binding happens before setContentView; the binder gets lifecycleScope so its coroutines
        // end with the activity.
        moduleBinder.bind(lifecycleScope, binding, entry)
        setContentView(binding.root)

        val stateHolder = contentInitializerHolder.value

        // With this activity as lifecycle owner, UiStateCallback gets values only while the
        // activity is at least started.
        stateHolder.uiState.observe(this, Observer(UiStateCallback(this, 1)))

        // Feed the root layout's state into the view model
        lifecycleScope.launch {
            // distinctUntilChanged drops repeated states and conflate keeps only the newest when
            // the view model side falls behind.
            val rootStates = callbackFlow(RootLayoutStateProducer(binding.root, null)).distinctUntilChanged().conflate()
            viewModel.getRootViewState().emitAll(rootStates)
        }

        // Handles the launching intent; later intents arrive through onNewIntent.
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent) {
        if (KgoUrlCreator.initContext == null || KgoUrlCreator.initConfig == null) {
            throw Exception("KgoUrlCreator.init() must be called before calling create()")
        }
        val action = intent.action
        val data = intent.data
        // The data URI is used only when action and data are both set. If either is missing, or
        // create returns null, the url string extra is tried. An intent with no action but a url
        // extra is parsed from the extra, and the internal defaults below are not applied to it.
        val parsedUrl: KgoUrl? = (if (action != null && data != null) {
            KgoUrlCreator.create(data.toString())?.also {
                // Default the URL type and navigation parent to internal for non-external URLs
                if (!it.isExternal) {
                    if (it.query?.contains("_kgourl_type") != true) {
                        it.setParameter("_kgourl_type", "internal")
                    }
                    val navigationParent = it.parameters["_kgourl_navigationparent"]?.firstOrNull()
                    // The first value of the parameter is checked; a missing, empty or "current"
                    // value becomes "internal", any other value is kept.
                    if (navigationParent.isNullOrEmpty() || navigationParent == "current") {
                        it.setParameter("_kgourl_navigationparent", "internal")
                    }
                }
            }
        } else {
            null
        }) ?: intent.extras?.getString("url")?.let { urlString ->
            KgoUrlCreator.create(urlString)
        }

        // A login URL or the login's return URL goes to the login handling instead of opening as a page.
        if (parsedUrl != null && handleLogin(parsedUrl.toString())) return

        if (parsedUrl != null) {
            val requestHost = viewModel.getRequestHost()
            // A URL without a state name falls back to an empty state name.
            val urlStateParams = UrlStateParams(parsedUrl.getStateName() ?: "")
            val urlRequest = UrlRequest(parsedUrl, urlStateParams)
            // The request runs in the request host's scope rather than lifecycleScope, so it isn't
            // cancelled with this activity's lifecycle.
            requestHost.scope.launch(block = UrlRequestTask(requestHost, parsedUrl, urlRequest, null))
        }
    }

    override fun onBackPressed() {
        // The handler gets first chance at the back press. The default behaviour runs only when it
        // reports the press as unhandled.
        if (!viewModel.getRequestHandler().handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Forwards activity results to the view model
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first; the request code, result code and possibly null data are then posted
        // as one event.
        viewModel.getActivityResults().post(ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // PermissionHelper takes the grant results before the request code, the reverse of this
        // callback's order.
        PermissionHelper.onRequestPermissionsResult(grantResults, requestCode)
    }

    override fun onResume() {
        super.onResume()

        // Meta-data is read again on every resume, so the setting isn't cached between resumes.
        val applicationContext = KurogoApplication.context

        // NameNotFoundException, or an app without meta-data, leaves metaData null, which makes
        // the flag null and skips the service.
        val metaData: Bundle? = try {
            applicationContext.packageManager.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        val isEnabledAggressiveSessionCookieClearance: Boolean? = if (metaData == null) {
            null
        } else {
            // A string value is trimmed and parsed case-insensitively, so " TRUE " gives true and
            // "yes" gives false. A non-string value makes getString return null and falls back to
            // getBoolean, so a manifest value of true stored as a Boolean still gives true.
            if (metaData.containsKey("IsEnabledAggressiveSessionCookieClearance")) {
                val isEnabledAggressiveSessionCookieClearanceStr = metaData.getString("IsEnabledAggressiveSessionCookieClearance")
                isEnabledAggressiveSessionCookieClearanceStr?.trim()?.toBoolean() ?: metaData.getBoolean("IsEnabledAggressiveSessionCookieClearance")
            } else {
                null
            }
        }

        // Only an explicit true starts the service; false and null both log and do nothing.
        if (isEnabledAggressiveSessionCookieClearance == true) {
            Logger.debug("Starting AppExitCookieCleanupService")
            val applicationProcesses = getSystemService(ActivityManager::class.java)
                ?.runningAppProcesses

            // Only the first entry of runningAppProcesses is checked; lower importance numbers
            // mean more important, so the check accepts the foreground level and anything above
            // it. A null or empty list skips the start silently.
            applicationProcesses
                ?.firstOrNull()
                ?.takeIf {
                    // Only start the service while the process is in the foreground and the service isn't running
                    it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && !AppExitCookieCleanupService.isRunning
                }
                ?.run {
                    startService(Intent(this@ModuleActivity, AppExitCookieCleanupService::class.java))
                }
        } else {
            Logger.debug("Not starting AppExitCookieCleanupService")
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
