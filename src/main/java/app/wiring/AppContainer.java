/*
 * Holds the app's shared objects: one main-thread coroutine scope, a set of replaying event flows,
 * and components built lazily that the accessor methods cast and hand out. Each component is
 * created on its first getValue, and most factories receive the container itself as an argument.
 * The lifecycle methods run in this order: initialize follows activities, start builds the API
 * sequencer and starts the tab switcher, stop cancels running work, and reset clears state.
 * requestSwitchTab launches SwitchTabTask, which waits on the tab manager's selection before it
 * shows a request. Each nested Ref class is a function reference whose invoke casts its bound
 * receiver and calls one member.
 */
package app.wiring;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import app.activity.ActivityProvider;
import app.actions.UiAction;
import app.adapters.AdapterRegistry;
import app.api.ApiRequestRunner;
import app.api.ApiSequencer;
import app.api.LinkHandler;
import app.api.LoginApiResponse;
import app.api.MenuLink;
import app.api.ResponseCache;
import app.content.ContentConfig;
import app.content.ContentController;
import app.content.ContentRequest;
import app.content.ContentRequestErrorHandler;
import app.content.SecondaryContentController;
import app.content.UrlOpener;
import app.events.ActionDispatcher;
import app.location.LocationProvider;
import app.lock.AppLockRepository;
import app.menu.MenuController;
import app.menulinks.MenuLinkHandler;
import app.presenter.ContentPresenter;
import app.request.PageRequest;
import app.resources.ResourceProvider;
import app.routing.LinkRouter;
import app.session.LoginResponseHandler;
import app.session.LoginUrlWithOptionalOverriddenReturnUrl;
import app.settings.LaunchSettings;
import app.settings.SettingsRepository;
import app.site.SiteRequestRepository;
import app.state.AppState;
import app.stack.ContentStack;
import app.tabbar.TabRepository;
import app.ui.ScreenContext;
import app.url.KgoUrl;
import app.url.KgoUrlCreator;

import communicate.CommunicateApi;
import communicate.CommunicateRequest;

import config.BuildConfiguration;
import config.ManifestConfig;

import content.ContentLoader;
import content.ContentPipeline;
import content.ContentSettings;
import content.ContentStateStore;
import content.WebContentDownloader;
import content.WebContentRequest;

import display.DisplayController;

import files.FileStore;

import java.util.concurrent.CancellationException;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import location.LocationProviderLocationRepository;
import location.LocationRequestConfig;
import location.LocationService;

import login.LoginStore;

import navigation.NavigationTracker;
import navigation.Navigator;
import navigation.TabManager;

import network.NetworkStatus;
import network.WebClient;

import okhttp3.OkHttpClient;

import push.PushTokenProvider;

import registry.LinkRegistry;

import security.KeyGenerator;

import site.SiteProvider;
import site.SiteRepository;

import tabs.TabState;

import ui.UiController;

import welbemex.kurogo.application.KurogoApplication;

/**
 * The app-wide container. It owns the scope and the shared flows, and builds each component once,
 * on first use, with the factory of this package that names it.
 */
public final class AppContainer implements AppComponents {
    /**
     * The constructor sets this, and initialize uses it to register activityProvider. It is the
     * same object as context.
     */
    public KurogoApplication application;
    /**
     * The lazies below read this field only when each one is first built, so a later assignment
     * reaches only the components not built yet.
     */
    public Context context;
    /**
     * MainScope pairs a SupervisorJob with Dispatchers.Main. Coroutines launched here run on the
     * main thread, and a failure in one child does not cancel the others.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    /**
     * Receives activity lifecycle callbacks only after initialize has registered it.
     */
    public final ActivityProvider activityProvider = new ActivityProvider();
    public final BuildConfiguration buildConfiguration = new BuildConfiguration();

    /**
     * Each of these flows comes from events(). It replays its latest value to new collectors and
     * drops the oldest buffered value instead of suspending, so tryEmit on it always succeeds.
     */
    public final MutableSharedFlow sessionState = events();
    public final MutableSharedFlow connectivityState = events();
    public final MutableSharedFlow foregroundState = events();
    public final MutableSharedFlow bridgeEvents = events();
    public final MutableSharedFlow pageEvents = events();
    public final MutableSharedFlow reloadEvents = events();
    public final MutableSharedFlow contentEvents = events();
    public final MutableSharedFlow uiMessages = events();
    /**
     * The apiSequencer lazy receives this flow as it is, along with loginUrl and appStates.
     */
    public final MutableSharedFlow apiRequests = events();
    /** The page states that the pages' bridges send among the bridge events. */
    public final SharedFlow appStates = FlowKt.shareIn(FlowKt.filterIsInstance(bridgeEvents, JvmClassMappingKt.getKotlinClass(AppState.class)), scope, SharingStarted.Companion.getEagerly(), 1);
    /**
     * Holds null until something sets it. The flow has no element type, so readers must cast the
     * values they get.
     */
    public final MutableStateFlow locationState = StateFlowKt.MutableStateFlow(null);
    /**
     * Null until a login URL is set. The API sequencer is given this same flow object.
     */
    public final MutableStateFlow<LoginUrlWithOptionalOverriddenReturnUrl> loginUrl = StateFlowKt.MutableStateFlow(null);
    /**
     * Starts as true. getMessageBadgeEnabled returns this very flow, so callers can change its
     * value.
     */
    public final MutableStateFlow<Boolean> messageBadgeEnabled = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    /**
     * LazyKt.lazy without a mode is synchronized, so each factory below runs at most once, even if
     * two threads read a field for the first time together. A factory that throws runs again on
     * the next read.
     */
    public final Lazy activityLauncher = LazyKt.lazy(new AppSwitchHandler(this, 0));
    public final Lazy eventCollector = LazyKt.lazy(new AppSwitchHandler(this, 1));
    public final Lazy secondaryPresenter = LazyKt.lazy(new AppSwitchHandler(this, 2));
    public final Lazy externalAuthenticationHandler = LazyKt.lazy(new AppSwitchHandler(this, 3));
    /**
     * contentController and siteContentController are separate lazies: contentController() and
     * openRequest use the first, and getContentController() returns the second.
     */
    public final Lazy contentController = LazyKt.lazy(new ComponentProvider(this, 0));
    public final Lazy contentHandler = LazyKt.lazy(new ComponentProvider(this, 1));
    public final Lazy contentPresenter = LazyKt.lazy(new ComponentProvider(this, 2));
    public final Lazy navigationRefreshState = LazyKt.lazy(new ComponentProvider(this, 3));
    public final Lazy contentStackHost = LazyKt.lazy(new ServiceProvider(this, 0));
    public final Lazy requestTracker = LazyKt.lazy(new ServiceProvider(this, 1));
    public final Lazy actionDispatcher = LazyKt.lazy(new ServiceProvider(this, 2));
    public final Lazy secondaryStackHost = LazyKt.lazy(new ViewBindingProvider(this, 0));
    public final Lazy pageRequestTracker = LazyKt.lazy(new ViewBindingProvider(this, 1));
    public final Lazy loginCoordinator = LazyKt.lazy(new ViewBindingProvider(this, 2));
    public final Lazy deviceInfoProvider = LazyKt.lazy(new ViewBindingProvider(this, 3));
    public final Lazy resolverChain = LazyKt.lazy(new FeatureProvider(this, 0));
    public final Lazy menuLinksController = LazyKt.lazy(new FeatureProvider(this, 1));
    public final Lazy loginSessionCleaner = LazyKt.lazy(new FeatureProvider(this, 2));
    public final Lazy linkRouter = LazyKt.lazy(new FeatureProvider(this, 3));
    /**
     * These five share one factory class with different kinds. start reads tabSwitcher, and
     * getKgoUrl reads launchSettings.
     */
    public final Lazy binderDependencies = LazyKt.lazy(new PreferenceProvider(this, 0));
    public final Lazy tabSwitcher = LazyKt.lazy(new PreferenceProvider(this, 1));
    public final Lazy launchSettings = LazyKt.lazy(new PreferenceProvider(this, 2));
    public final Lazy defaultPreferences = LazyKt.lazy(new PreferenceProvider(this, 3));
    public final Lazy linkHandler = LazyKt.lazy(new PreferenceProvider(this, 4));
    public final Lazy webContentDownloader = LazyKt.lazy(new ControllerFactory(this, 0));
    public final Lazy resourceProvider = LazyKt.lazy(new ControllerFactory(this, 1));
    public final Lazy router = LazyKt.lazy(new ControllerFactory(this, 2));
    public final Lazy siteContentController = LazyKt.lazy(new ControllerFactory(this, 3));
    public final Lazy siteRepository = LazyKt.lazy(new ControllerFactory(this, 4));
    public final Lazy configuration = LazyKt.lazy(new CoreComponentFactory(this, 0));
    public final Lazy tabsFlow = LazyKt.lazy(new CoreComponentFactory(this, 1));
    public final Lazy badgeRepository = LazyKt.lazy(new CoreComponentFactory(this, 2));
    public final Lazy badgeController = LazyKt.lazy(new CoreComponentFactory(this, 3));
    public final Lazy tabSelection = LazyKt.lazy(new CoreComponentFactory(this, 4));
    public final Lazy tabManager = LazyKt.lazy(new CoreComponentFactory(this, 5));
    public final Lazy systemDialogs = LazyKt.lazy(new CoreComponentFactory(this, 6));
    public final Lazy activityContentLauncher = LazyKt.lazy(new NavigationFactory(this, 0));
    public final Lazy webContentHandler = LazyKt.lazy(new NavigationFactory(this, 1));
    public final Lazy systemToasts = LazyKt.lazy(new ServiceProviderFactory(this, 0));
    public final Lazy communicateRepository = LazyKt.lazy(new ServiceProviderFactory(this, 1));
    public final Lazy manifestConfig = LazyKt.lazy(new ServiceProviderFactory(this, 2));
    public final Lazy sessionManager = LazyKt.lazy(new ServiceProviderFactory(this, 3));
    public final Lazy contentStateStore = LazyKt.lazy(new SettingsFactory(this, 0));
    public final Lazy contentNavigator = LazyKt.lazy(new SettingsFactory(this, 1));
    public final Lazy authHandlers = LazyKt.lazy(new SettingsFactory(this, 2));
    public final Lazy locationManager = LazyKt.lazy(new SettingsFactory(this, 3));

    /**
     * The cache receives a supplier rather than the preferences, so getSharedPreferences for the
     * private apiResponses file runs each time the cache calls the supplier, not when this lazy is
     * built.
     */
    public final Lazy responseCache = LazyKt.lazy(() -> new ResponseCache(() -> this.context.getSharedPreferences("apiResponses", Context.MODE_PRIVATE)));
    public final Lazy urlOpener = LazyKt.lazy(() -> new UrlOpener(this.context));
    public final Lazy screenContext = LazyKt.lazy(() -> new ScreenContext(this.context.getResources()));
    /**
     * The loader is handed the container's own reloadEvents flow, the same object that is held
     * here.
     */
    public final Lazy contentLoader = LazyKt.lazy(() -> new ContentLoader(reloadEvents));
    /**
     * LoginUrlHandler receives the container itself.
     */
    public final Lazy webContentCallback = LazyKt.lazy(() -> new LoginUrlHandler(this));
    /**
     * Always the single LoginResponseHandler instance. OnLoginApiResponseRef calls the same
     * handler through a static method.
     */
    public final Lazy loginResponseHandler = LazyKt.lazy(() -> LoginResponseHandler.INSTANCE);
    /**
     * Holds a new events() flow of its own, made on first read and separate from every flow field
     * above.
     */
    public final Lazy authEvents = LazyKt.lazy(AppContainer::events);
    /**
     * These are built with their no-argument constructors and take nothing from the container.
     */
    public final Lazy menus = LazyKt.lazy(MenuController::new);
    public final Lazy contentPipeline = LazyKt.lazy(ContentPipeline::new);
    public final Lazy navigator = LazyKt.lazy(Navigator::new);
    public final Lazy adapterRegistry = LazyKt.lazy(AdapterRegistry::new);
    public final Lazy appLockRepository = LazyKt.lazy(AppLockRepository::new);
    public final Lazy contentConfig = LazyKt.lazy(ContentConfig::new);
    public final Lazy fileStore = LazyKt.lazy(FileStore::new);
    public final Lazy keyGenerator = LazyKt.lazy(KeyGenerator::new);
    public final Lazy linkRegistry = LazyKt.lazy(LinkRegistry::new);
    public final Lazy locationService = LazyKt.lazy(LocationService::new);
    public final Lazy loginStore = LazyKt.lazy(LoginStore::new);
    public final Lazy menuLinkHandler = LazyKt.lazy(MenuLinkHandler::new);
    public final Lazy navigationTracker = LazyKt.lazy(NavigationTracker::new);
    public final Lazy networkStatus = LazyKt.lazy(NetworkStatus::new);
    public final Lazy pushTokenProvider = LazyKt.lazy(PushTokenProvider::new);
    public final Lazy secondaryController = LazyKt.lazy(SecondaryContentController::new);
    public final Lazy settingsRepository = LazyKt.lazy(SettingsRepository::new);
    public final Lazy siteProvider = LazyKt.lazy(SiteProvider::new);
    public final Lazy tabRepository = LazyKt.lazy(TabRepository::new);
    public final Lazy webClient = LazyKt.lazy(WebClient::new);
    public final Lazy displayController = LazyKt.lazy(DisplayController::new);
    public final Lazy contentSettings = LazyKt.lazy(ContentSettings::new);
    public final Lazy uiController = LazyKt.lazy(UiController::new);
    /**
     * A single SiteRequestRepository goes both into the ApiRequestRunner and directly to the
     * sequencer, so the two share one instance. Building the sequencer also builds
     * resourceProvider through getResourceProvider, and it receives the container's scope together
     * with the loginUrl, apiRequests and appStates flows.
     */
    public final Lazy apiSequencer = LazyKt.lazy(() -> {
        SiteRequestRepository siteRequests = new SiteRequestRepository();
        return new ApiSequencer(this.context, scope, getResourceProvider(), new ApiRequestRunner(siteRequests), new LocationProvider(this.context), siteRequests, loginUrl, apiRequests, appStates, null, new ContentRequestErrorHandler(), new AppSwitchHandler(this, 5), new TabRequestHandler(this, 1), null);
    });

    /**
     * Both fields point to the application, and context is the Context view of it that the lazies
     * read.
     */
    public AppContainer(KurogoApplication application) {
        this.application = application;
        this.context = application;
    }

    /**
     * Replay 1 plus an extra buffer of 16 makes room for 17 values. A collector that falls further
     * behind loses the oldest values, and a new collector first receives the last value emitted.
     */
    private static MutableSharedFlow events() {
        return SharedFlowKt.MutableSharedFlow(1, 16, BufferOverflow.DROP_OLDEST);
    }

    /** Follows the activities, so that components can reach the current one. */
    @Override
    public void initialize() {
        // Until this runs, activityProvider receives no activity lifecycle callbacks.
        application.registerActivityLifecycleCallbacks(activityProvider);
    }

    /** Starts the API sequencer and the tab switcher. */
    @Override
    public void start() {
        // The result is discarded. The call only builds the sequencer, and it does so before the
        // tab switcher starts.
        apiSequencer();
        ((app.content.TabSwitcher) tabSwitcher.getValue()).start();
    }

    /** Cancels the work running in the container's scope. */
    @Override
    public void stop() {
        // cancelChildren cancels each child of the scope's job but not the job itself, so launches
        // afterwards, as in requestSwitchTab, still run.
        JobKt.cancelChildren(scope.getCoroutineContext(), (CancellationException) null);
    }

    /** Clears preferences, cookies and the dialog, then resets as for an app switch. */
    @Override
    public void reset() {
        // Runs a SettingsFactory of kind 5 created for this call, not the instances the lazies
        // hold.
        new SettingsFactory(this, 5).invoke();
    }

    /**
     * activityProvider() and getActivityProvider() return the same field.
     */
    public ActivityProvider activityProvider() {
        return activityProvider;
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    public ApiSequencer apiSequencer() {
        return (ApiSequencer) apiSequencer.getValue();
    }

    public ContentController contentController() {
        return (ContentController) contentController.getValue();
    }

    /**
     * Returns siteContentController, not the contentController lazy.
     */
    @Override
    public ContentController getContentController() {
        return (ContentController) siteContentController.getValue();
    }

    public ContentPresenter contentPresenter() {
        return (ContentPresenter) contentPresenter.getValue();
    }

    /**
     * Same presenter as contentPresenter().
     */
    public ContentPresenter getContentPresenter() {
        return contentPresenter();
    }

    public ContentPresenter secondaryPresenter() {
        return (ContentPresenter) secondaryPresenter.getValue();
    }

    /**
     * Same object as secondaryPresenter(), so the overlay presenter and the secondary presenter
     * are one.
     */
    public ContentPresenter getOverlayPresenter() {
        return secondaryPresenter();
    }

    public LinkRouter linkRouter() {
        return (LinkRouter) linkRouter.getValue();
    }

    public LinkHandler getLinkHandler() {
        return (LinkHandler) linkHandler.getValue();
    }

    public ScreenContext screenContext() {
        return (ScreenContext) screenContext.getValue();
    }

    /**
     * Forces the resourceProvider lazy. The apiSequencer lazy calls this while it is being built.
     */
    public ResourceProvider getResourceProvider() {
        return (ResourceProvider) resourceProvider.getValue();
    }

    public Navigator navigator() {
        return (Navigator) navigator.getValue();
    }

    @Override
    public Navigator getNavigator() {
        return navigator();
    }

    public MenuController menus() {
        return (MenuController) menus.getValue();
    }

    /**
     * Returns the tabManager lazy. waitForTabChange reads its selected flow through this method.
     */
    public TabManager tabState() {
        return (TabManager) tabManager.getValue();
    }

    /**
     * Exposes the mutable flow as a Flow. showToast emits into it.
     */
    public Flow uiMessages() {
        return uiMessages;
    }

    public SiteRepository getSiteRepository() {
        return (SiteRepository) siteRepository.getValue();
    }

    /**
     * An unchecked cast of whatever the tabsFlow factory built.
     */
    public Flow<TabState> getTabsFlow() {
        return (Flow<TabState>) tabsFlow.getValue();
    }

    public ContentPipeline getContentPipeline() {
        return (ContentPipeline) contentPipeline.getValue();
    }

    @Override
    public ContentLoader getContentLoader() {
        return (ContentLoader) contentLoader.getValue();
    }

    @Override
    public ContentStateStore getContentStateStore() {
        return (ContentStateStore) contentStateStore.getValue();
    }

    @Override
    public ManifestConfig getManifestConfig() {
        return (ManifestConfig) manifestConfig.getValue();
    }

    @Override
    public MutableStateFlow<Boolean> getMessageBadgeEnabled() {
        return messageBadgeEnabled;
    }

    @Override
    public DisplayController getDisplayController() {
        return (DisplayController) displayController.getValue();
    }

    @Override
    public ContentSettings getContentSettings() {
        return (ContentSettings) contentSettings.getValue();
    }

    @Override
    public UiController getUiController() {
        return (UiController) uiController.getValue();
    }

    /** The session's state. */
    @Override
    public MutableSharedFlow getStateFlow() {
        // Returns sessionState itself, so callers can also emit into it.
        return sessionState;
    }

    /** The launch URL as a KgoUrl, or null. */
    @Override
    public KgoUrl getKgoUrl() {
        // Gives null when launch settings hold no URL or when KgoUrlCreator rejects the string.
        // For example, a bare word like home has no scheme or authority, so it gives null.
        String url = ((LaunchSettings) launchSettings.getValue()).currentUrl();
        return url == null ? null : KgoUrlCreator.create(url);
    }

    /**
     * Recomputed from launch settings on every call. LoginReferrerRef reads through this method.
     */
    public KgoUrl getLoginReferrer() {
        return getKgoUrl();
    }

    /** Opens the page with show (a presenter's show), or in the main content controller. */
    public Object openRequest(PageRequest request, Function1 show, boolean animated) {
        // Both branches pass request.content. A null show sends it to the contentController lazy,
        // not to getContentController's controller, and the Unit result lets Kotlin callers treat
        // this method as returning Unit.
        if (show != null) {
            show.invoke(request.content);
        } else {
            contentController().open(request.content);
        }
        return Unit.INSTANCE;
    }

    public void dispatchAction(UiAction action) {
        ((ActionDispatcher) actionDispatcher.getValue()).dispatch(action);
    }

    /** A module screen shows the message in its message bar; without one it is a toast. */
    public void showToast(int resId) {
        // subscriptionCount is the number of current collectors of uiMessages. With at least one,
        // the resolved string goes into the flow, which also replays it to the next collector;
        // with none, it is shown as a toast.
        if ((Integer) uiMessages.getSubscriptionCount().getValue() > 0) {
            uiMessages.tryEmit(context.getString(resId));
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** Shows the request once the tab at position (if any) is selected. */
    public void requestSwitchTab(Integer position, ContentRequest request) {
        // Returns at once. SwitchTabTask runs later on the main thread in the container's scope,
        // and if stop cancels it first, the request is never shown.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwitchTabTask(this, position, request, null));
    }

    public ContentStack createContentStack(boolean secondary, String name) {
        // Builds a new stack on each call. ContentStackFactoryRef reaches this method through a
        // bound reference.
        return new ContentStack(secondary, name);
    }

    public LocationProviderLocationRepository createLocationRepository(LocationRequestConfig config, long interval) {
        // Returns a new repository on each call.
        return new LocationProviderLocationRepository();
    }

    /** Whether the device has a network. */
    public Object requireInternetConnectionWithMessage(Continuation continuation) {
        // Never suspends: it returns a boxed Boolean at once, true when ConnectivityManager
        // reports an active network. Reading that requires the network-state permission.
        return context.getSystemService(ConnectivityManager.class).getActiveNetwork() != null;
    }

    /** Suspends until the tab at position is selected, then lets the new tab settle. */
    public static Object waitForTabChange(AppContainer container, int position, Continuation continuation) {
        WaitForTabChangeContinuation wait;
        // The label's sign bit marks a continuation of this function that is being resumed: the
        // bit is cleared and the saved label gives the step to continue from. Any other
        // continuation is wrapped in a new WaitForTabChangeContinuation at label 0.
        if (continuation instanceof WaitForTabChangeContinuation && (((WaitForTabChangeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            wait = (WaitForTabChangeContinuation) continuation;
            wait.label -= Integer.MIN_VALUE;
        } else {
            wait = new WaitForTabChangeContinuation(container, continuation);
        }
        // A suspending call returns this marker when it has suspended. Comparing against it
        // decides whether to return now or to fall through to the next step.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (wait.label) {
            // Step 0 sets the label before it calls first, so a resume enters at step 1. With
            // position 2 and emitted values null, 0, 2, the wait ends at 2.
            case 0:
                ResultKt.throwOnFailure(wait.result);
                wait.label = 1;
                // Null means nothing is selected and never matches. The cast requires each emitted
                // value to be an Integer.
                Function2 selected = (tab, next) -> tab != null && (Integer) tab == position;
                if (FlowKt.first(container.tabState().selected, selected, wait) == suspended) {
                    return suspended;
                }
            // Step 1 is reached by falling through or on resume. A failure of first, such as a
            // cancellation, is rethrown here; otherwise yield gives other queued coroutines a
            // turn.
            case 1:
                ResultKt.throwOnFailure(wait.result);
                wait.label = 2;
                if (YieldKt.yield(wait) == suspended) {
                    return suspended;
                }
            // Step 2 rethrows a failed yield and otherwise finishes with Unit.
            case 2:
                ResultKt.throwOnFailure(wait.result);
                return Unit.INSTANCE;
            // Any label outside 0 to 2 means the continuation was resumed without being started.
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /** Waits for the tab change (when a position is given), then shows the request. */
    static final class SwitchTabTask extends SuspendLambda implements Function2<Object, Object, Object> {
        final AppContainer container;
        final Integer position;
        final ContentRequest request;
        /**
         * Stays 0 until the wait starts and then becomes 1, so a resume skips straight to showing
         * the request.
         */
        int label;

        SwitchTabTask(AppContainer container, Integer position, ContentRequest request, Continuation continuation) {
            // Arity 2 covers the scope and the continuation.
            super(2, continuation);
            this.container = container;
            this.position = position;
            this.request = request;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            // Each invoke makes a new task with the same container, position and request, so one
            // task object can be launched more than once.
            return new SwitchTabTask(container, position, request, completion);
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // Creates the fresh copy and starts its body at once with Unit.
            return ((SwitchTabTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // On resume, a failed or cancelled wait is rethrown here, so the request is not shown.
            ResultKt.throwOnFailure(result);
            // A null position skips the wait. With position 3, the task suspends until tab 3 is
            // selected; on resume the label is 1, so it goes straight to showing.
            if (label == 0 && position != null) {
                label = 1;
                if (waitForTabChange(container, position, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
            // Always uses the main contentPresenter, whichever tab was waited for.
            container.contentPresenter().show(request);
            return Unit.INSTANCE;
        }
    }

    /** A reference to a member of a receiver, as the callers build it. */
    abstract static class Ref extends FunctionReferenceImpl {
        /**
         * receiver is the bound object that each subclass's invoke casts. owner, name, signature
         * and flags go to FunctionReferenceImpl, which uses them for equality and reflection.
         */
        Ref(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    /** ActivityProvider.getActivity. */
    public static class ActivityRef extends Ref implements Function1 {
        public ActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object continuation) {
            // The continuation is the reference's only argument, so this calls the suspending
            // getActivity and may return the suspended marker.
            return ((ActivityProvider) receiver).getActivity((Continuation) continuation);
        }
    }

    /**
     * This class and the next two add nothing to ActivityRef's invoke; each one only gives a
     * separate type.
     */
    public static final class ActivityProviderRef extends ActivityRef {
        public ActivityProviderRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    public static final class SecondaryActivityRef extends ActivityRef {
        public SecondaryActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    public static final class ContentActivityRef extends ActivityRef {
        public ContentActivityRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    /** ContentPresenter.show. */
    public static class ShowRef extends Ref implements Function1 {
        public ShowRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object request) {
            ((ContentPresenter) receiver).show((ContentRequest) request);
            // Returns Unit, since show's own result is not passed on.
            return Unit.INSTANCE;
        }
    }

    /**
     * ShowContentRef and ShowOverlayRef call show the same way. Which presenter they reach depends
     * only on the bound receiver.
     */
    public static final class ShowContentRef extends ShowRef {
        public ShowContentRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    public static final class ShowOverlayRef extends ShowRef {
        public ShowOverlayRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    /** AppContainer.createContentStack. */
    public static class ContentStackFactoryRef extends Ref implements Function2 {
        public ContentStackFactoryRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object secondary, Object name) {
            // Unboxing throws a NullPointerException when secondary is null.
            return ((AppContainer) receiver).createContentStack((Boolean) secondary, (String) name);
        }
    }

    public static final class SecondaryContentStackFactoryRef extends ContentStackFactoryRef {
        public SecondaryContentStackFactoryRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }
    }

    /** ContentPipeline.addContentRequestToPipelineAtCurrentIndex, without replacing. */
    public static final class AddToPipelineRef extends Ref implements Function1 {
        public AddToPipelineRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        /**
         * Passes false as the second argument on every call.
         */
        @Override
        public Object invoke(Object request) {
            ((ContentPipeline) receiver).addContentRequestToPipelineAtCurrentIndex((ContentRequest) request, false);
            return Unit.INSTANCE;
        }
    }

    /** KeyGenerator.generateNewKey. */
    public static final class GenerateNewKeyRef extends Ref implements Function0 {
        public GenerateNewKeyRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke() {
            // Each invoke calls generateNewKey again; no result is kept.
            return ((KeyGenerator) receiver).generateNewKey();
        }
    }

    /** LoginResponseHandler.onLoginApiResponse. */
    public static final class OnLoginApiResponseRef extends Ref implements Function1 {
        public OnLoginApiResponseRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object response) {
            // A static call, so the bound receiver is not read.
            LoginResponseHandler.onLoginApiResponse((LoginApiResponse) response);
            return Unit.INSTANCE;
        }
    }

    /** KgoUrlCreator.create. */
    public static final class CreateKgoUrlRef extends Ref implements Function1 {
        public CreateKgoUrlRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object url) {
            // Also static. A string that is not an absolute hierarchical URL with an authority
            // gives null.
            return KgoUrlCreator.create((String) url);
        }
    }

    /** AppContainer.createLocationRepository. */
    public static final class CreateLocationRepositoryRef extends Ref implements Function2 {
        public CreateLocationRepositoryRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object config, Object interval) {
            // interval is unboxed from Long, so a null interval throws.
            return ((AppContainer) receiver).createLocationRepository((LocationRequestConfig) config, (Long) interval);
        }
    }

    /** AppContainer.requireInternetConnectionWithMessage. */
    public static final class RequireInternetConnectionRef extends Ref implements Function1 {
        public RequireInternetConnectionRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object continuation) {
            // Returns a boxed Boolean without suspending.
            return ((AppContainer) receiver).requireInternetConnectionWithMessage((Continuation) continuation);
        }
    }

    /** PushTokenProvider.getToken. */
    public static final class GetTokenRef extends Ref implements Function1 {
        public GetTokenRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object continuation) {
            // May suspend, so the result is either the token or the suspended marker.
            return ((PushTokenProvider) receiver).getToken((Continuation) continuation);
        }
    }

    /** WebContentDownloader.startDownload. */
    public static final class StartDownloadRef extends Ref implements Function1 {
        public StartDownloadRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object request) {
            // Returns startDownload's result as it is, for the request cast to WebContentRequest.
            return ((WebContentDownloader) receiver).startDownload((WebContentRequest) request);
        }
    }

    /** CommunicateApi.communicateGetRequest on the bound client. */
    public static final class CommunicateGetRequestRef extends Ref implements Function2 {
        public CommunicateGetRequestRef(int arity, Object receiver, Class owner, String name, String signature, int flags) {
            super(arity, receiver, owner, name, signature, flags);
        }

        @Override
        public Object invoke(Object request, Object continuation) {
            // The bound OkHttpClient becomes the first argument of a static call, followed by the
            // request and the continuation.
            return CommunicateApi.communicateGetRequest((OkHttpClient) receiver, (CommunicateRequest) request, (Continuation) continuation);
        }
    }

    /** The value of a StateFlow. */
    public static final class ValueRef extends PropertyReference0Impl {
        public ValueRef(Object receiver, Class owner, String name, String signature, int flags) {
            super(receiver, owner, name, signature, flags);
        }

        @Override
        public Object get() {
            // Reads the flow's value on every get, so it gives the current state rather than the
            // state when the reference was built.
            return ((StateFlow) receiver).getValue();
        }
    }

    /** AppContainer.getLoginReferrer. */
    public static final class LoginReferrerRef extends PropertyReference0Impl {
        public LoginReferrerRef(Object receiver, Class owner, String name, String signature, int flags) {
            super(receiver, owner, name, signature, flags);
        }

        @Override
        public Object get() {
            // Recomputes the referrer from launch settings on every get.
            return ((AppContainer) receiver).getLoginReferrer();
        }
    }

    /** The session callback SessionManager holds. */
    public static final class SessionCallback implements Function<Object> {
        /**
         * Keeps neither the container nor the continuation.
         */
        public SessionCallback(AppContainer container, Continuation continuation) {
        }
    }

    /** Hands an API event to the pages through the bridge events. */
    public static final class ApiEventTask implements Function2 {
        final AppContainer container;
        final Object event;

        /**
         * The continuation is not kept, and the event goes out when invoke runs, not when the task
         * is constructed.
         */
        public ApiEventTask(AppContainer container, Object event, Continuation continuation) {
            this.container = container;
            this.event = event;
        }

        @Override
        public Object invoke(Object scope, Object continuation) {
            // tryEmit never fails on bridgeEvents. An AppState sent here also reaches appStates
            // through its filter.
            container.bridgeEvents.tryEmit(event);
            return Unit.INSTANCE;
        }
    }

    /** Pairs the navigation state with the refresh state. */
    public static final class CombineTransform implements Function3 {
        public CombineTransform(int arity, Continuation continuation) {
        }

        @Override
        public Object invoke(Object navigation, Object refresh, Object continuation) {
            // Returns the pair at once without suspending, with navigation first and refresh
            // second.
            return new Pair(navigation, refresh);
        }
    }

    /** No adapter for anything: the resolver chain's first resolver. */
    public static final class DefaultResolver {
        /**
         * Returns null whatever the two arguments are.
         */
        public static final Function2 instance = (first, second) -> null;
    }

    public static final class Defaults {
        /**
         * A mutable static shared by the whole process, starting at 0.
         */
        public static int value;
    }

    /** A flow that passes another flow's values on. */
    abstract static class FlowOf implements Flow {
        final Flow flow;

        FlowOf(Flow flow) {
            this.flow = flow;
        }

        @Override
        public Object collect(FlowCollector collector, Continuation continuation) {
            // Forwards collection unchanged, so each wrapper is hot or cold exactly as its wrapped
            // flow is.
            return flow.collect(collector, continuation);
        }
    }

    /** The tab states of the site, once there are some. */
    public static final class MappedSiteFlow extends FlowOf {
        public MappedSiteFlow(StateFlow tabs) {
            // filterNotNull drops null values, so a collector waits while the StateFlow still
            // holds null and receives the first tab states set.
            super(FlowKt.filterNotNull(tabs));
        }
    }

    public static final class BadgeCountFlow extends FlowOf {
        /**
         * Passes tabs on unchanged, as TabSelectionFlow and MappedNavigationFlow also do with
         * their flows.
         */
        public BadgeCountFlow(Flow tabs) {
            super(tabs);
        }
    }

    public static final class TabSelectionFlow extends FlowOf {
        public TabSelectionFlow(Flow tabs) {
            super(tabs);
        }
    }

    public static final class MappedNavigationFlow extends FlowOf {
        public MappedNavigationFlow(Flow navigation) {
            super(navigation);
        }
    }

}
