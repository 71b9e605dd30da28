/*
 * Builds one controller-level component per instance, chosen by the index given at construction: a
 * web content downloader, a resource provider, a content router, the content controller with its
 * login flow, or the site repository. Each case gathers its collaborators from the shared
 * AppContainer, through its getters or by reading the value of one of its holder fields. Some
 * collaborators are passed as bound method or property references, so the receiver calls into the
 * presenter, pipeline, key generator or site value later instead of taking a snapshot. Any index
 * other than 0 to 3, negatives included, builds the site repository.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;

import badge.BadgeConfig;
import badge.BadgeController;
import badge.BadgeRepository;

import config.BuildConfiguration;

import app.content.ContentController;
import content.ContentNavigator;
import content.ContentPipeline;
import content.LoginFlowHandler;
import content.WebContentDownloader;

import app.presenter.ContentPresenter;

import files.FileStore;

import app.permissions.FlowMapper;

import app.url.KgoUrlCreator;

import app.api.LinkHandler;

import location.LocationService;

import app.session.LoginResponseHandler;
import login.LoginStore;

import navigation.Navigator;
import navigation.TabManager;
import navigation.TabSelection;

import network.NetworkStatus;

import platform.SystemDialogs;
import platform.SystemToasts;

import push.PushTokenProvider;

import resources.AndroidResourceProvider;
import app.resources.ResourceProvider;

import routing.ContentRouter;
import routing.Router;

import security.KeyGenerator;

import site.BadgeSettings;
import site.BadgeSource;
import site.SiteProvider;
import site.SiteRepository;

import tabs.TabState;

public final class ControllerFactory implements Function0 {
    /**
     * Fixed at construction, so one instance builds the same kind of component on every invoke,
     * and each call returns a new object.
     */
    public final int factoryIndex;
    public final AppContainer components;

    public ControllerFactory(AppContainer container, int index) {
        this.factoryIndex = index;
        this.components = container;
    }

    @Override
    public final Object invoke() {
        AppContainer appContainer = this.components;
        switch (this.factoryIndex) {
            case 0: {
                Context context = appContainer.context;
                CoroutineScope scope = appContainer.scope;
                SystemDialogs systemDialogs = (SystemDialogs) appContainer.systemDialogs.getValue();
                SystemToasts systemToasts = (SystemToasts) appContainer.systemToasts.getValue();
                FileStore fileStore = (FileStore) appContainer.fileStore.getValue();
                return new WebContentDownloader(context, scope, systemDialogs, systemToasts, fileStore);
            }
            case 1: {
                Context context = appContainer.context;
                // Fails with a named null error if the container holds no context, before its
                // resources are read.
                Intrinsics.checkNotNullParameter(context, "context");
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                return new AndroidResourceProvider(resources);
            }
            case 2: {
                ContentPresenter contentPresenter = appContainer.getContentPresenter();
                // The router gets three references instead of the objects: show on the main
                // presenter, show on the overlay presenter, and adding a request to the pipeline
                // at its current index, so ContentRouter can choose among them without knowing
                // these types.
                AppContainer.ShowContentRef showContent = new AppContainer.ShowContentRef(1, contentPresenter, ContentPresenter.class, "show",
                        "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0);
                ContentPresenter overlayPresenter = appContainer.getOverlayPresenter();
                AppContainer.ShowOverlayRef showOverlay = new AppContainer.ShowOverlayRef(1, overlayPresenter, ContentPresenter.class, "show",
                        "show(Lmodolabs/kurogo/content/ContentRequest;)V", 0);
                ContentPipeline pipeline = appContainer.getContentPipeline();
                AppContainer.AddToPipelineRef addToPipeline = new AppContainer.AddToPipelineRef(1, pipeline, ContentPipeline.class,
                        "addContentRequestToPipelineAtCurrentIndex",
                        "addContentRequestToPipelineAtCurrentIndex(Lmodolabs/kurogo/content/ContentRequest;Z)V", 0);
                return new ContentRouter(showContent, showOverlay, addToPipeline);
            }
            case 3: {
                StateFlow loginSettings = appContainer.getSiteRepository().loginSettings;
                MutableSharedFlow sessionState = appContainer.sessionState;
                // filterNotNull drops null session emissions, so the login flow only reacts once a
                // session state has been set.
                Flow sessionFlow = FlowKt.filterNotNull(sessionState);
                StateFlow siteValue = appContainer.getSiteRepository().siteValue;
                // A reference to the value getter of siteValue, so each call reads the current
                // site rather than the one present when this controller was built.
                AppContainer.ValueRef getValue = new AppContainer.ValueRef(siteValue, StateFlow.class, "value", "getValue()Ljava/lang/Object;", 0);
                LoginStore loginStore = (LoginStore) appContainer.loginStore.getValue();
                KeyGenerator keyGenerator = (KeyGenerator) appContainer.keyGenerator.getValue();
                // Gives the login flow a call that makes the key generator produce a new key
                // whenever the flow asks for one.
                AppContainer.GenerateNewKeyRef generateNewKey = new AppContainer.GenerateNewKeyRef(0, keyGenerator, KeyGenerator.class, "generateNewKey", "generateNewKey()Z", 8);
                LoginResponseHandler loginResponseHandler = (LoginResponseHandler) appContainer.loginResponseHandler.getValue();
                AppContainer.OnLoginApiResponseRef onLoginApiResponse = new AppContainer.OnLoginApiResponseRef(1, loginResponseHandler, LoginResponseHandler.class, "onLoginApiResponse",
                        "onLoginApiResponse(Lmodolabs/kurogo/api/updated/LoginApiResponse;)V", 0);
                // SettingsFactory index 4 calls Configuration.Factory.create with the context and
                // manifest config, so the login flow gets a new Configuration each time it invokes
                // this factory.
                SettingsFactory configurationFactory = new SettingsFactory(appContainer, 4);
                BuildConfiguration buildConfiguration = appContainer.buildConfiguration;
                KgoUrlCreator kgoUrlFactory = KgoUrlCreator.INSTANCE;
                // Bound to the single KgoUrlCreator instance, so the login flow can turn strings
                // into KgoUrl values through a plain function.
                AppContainer.CreateKgoUrlRef createKgoUrl = new AppContainer.CreateKgoUrlRef(1, kgoUrlFactory, KgoUrlCreator.class, "create",
                        "create(Ljava/lang/String;)Lmodolabs/kurogo/kgourl/KgoUrl;", 0);
                LoginFlowHandler loginFlowHandler = new LoginFlowHandler(loginSettings, sessionFlow, getValue, loginStore, generateNewKey, onLoginApiResponse, configurationFactory, buildConfiguration, createKgoUrl);
                CoroutineScope scope = appContainer.scope;
                SiteRepository siteRepository = appContainer.getSiteRepository();
                ContentPipeline pipeline = appContainer.getContentPipeline();
                ContentNavigator contentNavigator = (ContentNavigator) appContainer.contentNavigator.getValue();
                ContentPresenter contentPresenter = appContainer.getContentPresenter();
                ContentPresenter overlayPresenter = appContainer.getOverlayPresenter();
                NetworkStatus networkStatus = (NetworkStatus) appContainer.networkStatus.getValue();
                // TabManager and TabSelection are built by CoreComponentFactory from this same
                // tabs flow.
                Flow<TabState> tabsFlow = appContainer.getTabsFlow();
                Router router = (Router) appContainer.router.getValue();
                Navigator navigator = appContainer.getNavigator();
                TabManager tabManager = (TabManager) appContainer.tabManager.getValue();
                BadgeRepository badgeRepository = (BadgeRepository) appContainer.badgeRepository.getValue();
                BadgeController badgeController = (BadgeController) appContainer.badgeController.getValue();
                TabSelection tabSelection = (TabSelection) appContainer.tabSelection.getValue();
                BadgeConfig.Hidden hidden = BadgeConfig.Hidden.INSTANCE;
                // combine emits nothing until every input has emitted once; starting the config
                // stream with Hidden lets the badge output begin before the site's badge source
                // emits. For example, with badges enabled and no badge source value yet, the first
                // combined value is Hidden.
                Flow initialBadgeConfig = FlowKt.flowOf(hidden);
                BadgeSource badgeSource = appContainer.getSiteRepository().badgeSource;
                Flow badgeConfigs = FlowKt.merge(initialBadgeConfig, badgeSource);
                BadgeSettings badgeSettings = appContainer.getSiteRepository().badgeSettings;
                FlowMapper badgeEnabled = new FlowMapper(badgeSettings, 2);
                MessageBadgeConfigTransform badgeConfigTransform = new MessageBadgeConfigTransform(3, null);
                // Pairs the latest badge configuration with the badge-enabled setting.
                // MessageBadgeConfigTransform turns the result into Hidden whenever badges are
                // disabled.
                Flow messageBadgeConfiguration = FlowKt.combine(badgeConfigs, badgeEnabled, badgeConfigTransform);
                return new ContentController(scope, siteRepository, pipeline, contentNavigator, loginFlowHandler, contentPresenter, overlayPresenter, networkStatus, tabsFlow, router, navigator, tabManager, badgeRepository, badgeController, tabSelection, messageBadgeConfiguration);
            }
            default: {
                Context context = appContainer.context;
                CoroutineScope scope = appContainer.scope;
                ResourceProvider resourceProvider = appContainer.getResourceProvider();
                SiteProvider siteProvider = (SiteProvider) appContainer.siteProvider.getValue();
                LocationService locationService = (LocationService) appContainer.locationService.getValue();
                NetworkStatus networkStatus = (NetworkStatus) appContainer.networkStatus.getValue();
                // Passes the container's location, connectivity and foreground flows themselves,
                // so the repository observes the same flow objects the container holds.
                MutableStateFlow locationState = appContainer.locationState;
                MutableSharedFlow connectivityState = appContainer.connectivityState;
                MutableSharedFlow foregroundState = appContainer.foregroundState;
                // A two-argument reference to the container's createLocationRepository, letting
                // the repository create location repositories on demand from a request config and
                // a long argument.
                AppContainer.CreateLocationRepositoryRef createLocationRepository = new AppContainer.CreateLocationRepositoryRef(2, appContainer, AppContainer.class, "createLocationRepository",
                        "createLocationRepository(Lmodolabs/kurogo/location/LocationRequestConfig;J)Lmodolabs/kurogo/location/LocationProviderLocationRepository;",
                        0);
                LinkHandler linkHandler = appContainer.getLinkHandler();
                AppSwitchHandler callbacks = new AppSwitchHandler(appContainer, 4);
                // Suspending references let the repository wait for an internet connection with a
                // message and fetch the push token, each through the container's own objects.
                AppContainer.RequireInternetConnectionRef requireInternetConnection = new AppContainer.RequireInternetConnectionRef(1, appContainer, AppContainer.class, "requireInternetConnectionWithMessage",
                        "requireInternetConnectionWithMessage(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
                PushTokenProvider pushTokenProvider = (PushTokenProvider) appContainer.pushTokenProvider.getValue();
                AppContainer.GetTokenRef getToken = new AppContainer.GetTokenRef(1, pushTokenProvider, PushTokenProvider.class, "getToken",
                        "getToken(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
                return new SiteRepository(context, scope, resourceProvider, siteProvider, locationService, networkStatus, locationState, connectivityState, foregroundState, createLocationRepository, linkHandler, callbacks, requireInternetConnection, getToken);
            }
        }
    }
}
