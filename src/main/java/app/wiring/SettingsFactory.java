/*
 * Builds, by the index fixed at construction, the content state store, the content navigator, the
 * list of auth handlers, the location manager or a new Configuration; any other index runs a full
 * reset instead and returns Unit. The reset wipes the default and shared preferences, the
 * preferences of every site listed in the stored site-ID JSON, and all HTTP cookies, then
 * dismisses the content presenter's open dialog. Index 4 is the configuration factory that
 * ControllerFactory hands to the login flow.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.DialogFragment;

import app.login.CompletionAction;

import okhttp3.OkHttpClient;

import timber.log.Timber;

import app.activity.ActivityProvider;

import android.content.Context;
import android.content.SharedPreferences;

import auth.AuthHandler;
import auth.AuthHandlers;
import auth.CookieAuthHandler;
import auth.DialogAuthHandler;
import auth.MobileLoginHandler;
import auth.SsoAuthHandler;

import config.Configuration;

import content.ContentNavigator;
import content.ContentStateStore;
import content.WebContentHandler;

import cookies.ClearHttpClientCookies;

import app.presenter.ContentPresenter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.api.LinkHandler;

import location.LocationManager;
import location.LocationSettingsClient;

import navigation.TabManager;

import network.HttpClients;

import org.json.JSONObject;

import preferences.Preferences;

import registry.LinkRegistry;

import app.resources.ResourceProvider;

public final class SettingsFactory implements Function0 {
    /**
     * Fixed at construction, so each invoke on one instance does the same work; for the reset
     * index that means every call clears everything again.
     */
    public final int factoryIndex;
    public final AppContainer components;

    public SettingsFactory(AppContainer container, int index) {
        factoryIndex = index;
        components = container;
    }

    @Override
    public final Object invoke() {
        switch (factoryIndex) {
            case 0: {
                AppContainer appContainer = components;
                Flow contentEvents = appContainer.contentEvents;
                ResourceProvider resourceProvider = appContainer.getResourceProvider();
                CoroutineScope scope = appContainer.scope;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Adding the main dispatcher keeps the container scope's job, so the store's work
                // runs on the main thread and is cancelled with the container scope.
                CoroutineScope childScope = CoroutineScopeKt.plus(scope, Dispatchers.getMain());
                return new content.ContentStateStore(contentEvents, resourceProvider, childScope);
            }
            case 1: {
                AppContainer appContainer = components;
                CoroutineScope scope = appContainer.scope;
                SharedFlow requests = appContainer.getContentPipeline().requests;
                TabManager tabManager = (TabManager) appContainer.tabManager.getValue();
                ContainerActions actions = new ContainerActions(appContainer, 5);
                // The navigator gets the state store's flow itself, so it works on the same state
                // the store exposes.
                MutableSharedFlow state = appContainer.getContentStateStore().state;
                ActivityProvider activityProvider = appContainer.getActivityProvider();
                WebContentHandler webContentHandler = (WebContentHandler) appContainer.webContentHandler.getValue();
                LinkHandler linkHandler = appContainer.getLinkHandler();
                LinkRegistry linkRegistry = (LinkRegistry) appContainer.linkRegistry.getValue();
                return new ContentNavigator(scope, requests, tabManager, actions, state, activityProvider, webContentHandler, linkHandler, linkRegistry);
            }
            case 2: {
                AppContainer appContainer = components;
                DialogAuthHandler dialogPresenter = new DialogAuthHandler();
                Context context = appContainer.context;
                LoginUrlHandler accessor = new LoginUrlHandler(appContainer);
                MobileLoginHandler mobileLoginHelper = new MobileLoginHandler(context, accessor);
                ContainerProviders providers = new ContainerProviders(appContainer, 2);
                SsoAuthHandler sso = new SsoAuthHandler(context, providers);
                int value = AppContainer.Defaults.value;
                // AuthHandlers receives the handlers in this order: dialog, mobile login, single
                // sign-on, then cookie.
                List list = Arrays.asList(new AuthHandler[]{dialogPresenter, mobileLoginHelper, sso, new CookieAuthHandler()});
                return new AuthHandlers(list);
            }
            case 3: {
                AppContainer appContainer = components;
                Context context = appContainer.context;
                ActivityProvider activityProvider = appContainer.getActivityProvider();
                MutableSharedFlow sessionState = appContainer.sessionState;
                // The settings client and the getActivity reference below are built from one
                // activity provider.
                LocationSettingsClient settingsClient = new LocationSettingsClient(context, activityProvider, sessionState);
                AppContainer.ActivityProviderRef getActivity = new AppContainer.ActivityProviderRef(1, activityProvider, ActivityProvider.class, "getActivity",
                        "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
                return new LocationManager(settingsClient, getActivity);
            }
            case 4: {
                AppContainer appContainer = components;
                // Called through the login flow handler built in ControllerFactory index 3; each
                // call builds a new Configuration.
                return Configuration.Factory.create(appContainer.context, appContainer.getManifestConfig());
            }
            default: {
                AppContainer appContainer = components;
                Context context = appContainer.context;
                AppSwitchHandler callbacks = new AppSwitchHandler(appContainer, 5);
                // Preferences are cleared with apply, which writes in the background, so the reset
                // continues without waiting for disk.
                Preferences.getDefault().edit().clear().apply();
                // The shared preferences may not exist, so they are cleared only when present.
                if (Preferences.getShared() != null) {
                    Preferences.getShared().edit().clear().apply();
                }
                HashSet siteIds = new HashSet<>();
                // Loads the stored site list string once and caches it in Preferences.siteIdsJson
                // for later reads.
                if (Preferences.siteIdsJson == null) {
                    Preferences.siteIdsJson = Preferences.getString("SiteIdsList", null);
                }
                JSONObject object;
                try {
                    if (Preferences.siteIdsJson != null) {
                        String json = Preferences.siteIdsJson;
                        object = new JSONObject(json);
                    } else {
                        object = null;
                    }
                } catch (Exception e) {
                    // A malformed string yields an empty object, so no site preferences are
                    // cleared and the error is only logged; a missing string leaves object null
                    // with the same effect.
                    object = new JSONObject();
                    Timber.d("getSiteListAsJSON Exception: " + e.toString());
                }
                if (object != null) {
                    // Only the keys are site IDs and the values are ignored. For example, a stored
                    // object with keys a and b makes the loop below clear the preferences of sites
                    // a and b.
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        siteIds.add((String) iterator.next());
                    }
                }
                // Clear the stored preferences of every known site.
                for (String siteId : (HashSet<String>) siteIds) {
                    SharedPreferences preferences = Preferences.getSitePreferences(siteId);
                    if (preferences != null) {
                        preferences.edit().clear().apply();
                    }
                }
                // The counter starts at 2 and goes with callbacks into resetCallback, which both
                // cookie-clearing calls below receive.
                AtomicInteger pendingClears = new AtomicInteger(2);
                CompletionAction resetCallback = new CompletionAction(0, pendingClears, callbacks);
                OkHttpClient client = HttpClients.client;
                Timber.i("clearing all cookies - RESET");
                // The launch happens only when a lock object exists and while holding it; the
                // coroutine runs on GlobalScope, so it is not cancelled with the container's
                // scope.
                if (HttpClients.cookieLock != null) {
                    synchronized (HttpClients.cookieLock) {
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearHttpClientCookies(resetCallback, null));
                    }
                }
                HttpClients.clearCookies(context, resetCallback);
                ContentPresenter presenter = appContainer.getContentPresenter();
                // Dismisses any dialog the presenter still shows, then drops the reference so the
                // presenter no longer keeps the fragment.
                DialogFragment dialog = presenter.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                presenter.dialog = null;
                return Unit.INSTANCE;
            }
        }
    }
}
