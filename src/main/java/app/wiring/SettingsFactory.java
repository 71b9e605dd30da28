package app.wiring;

import E4.V_2;
import E4.i0_2;

import H4.c0_2;
import H4.g0_2;

import activity.ActivityProvider;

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

import cookies.ClearCookiesLambda;

import display.ContentPresenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import links.LinkHandler;

import location.LocationManager;
import location.LocationSettingsClient;

import navigation.TabManager;

import network.HttpClients;

import org.json.JSONObject;

import preferences.Preferences;
import preferences.ResetCallback;

import registry.LinkRegistry;

import resources.ResourceProvider;

public final class SettingsFactory implements u4.a_2 {
    public final int factoryIndex;
    public final AppContainer components;

    public SettingsFactory(AppContainer aVar, int i) {
        factoryIndex = i;
        components = aVar;
    }

    @Override
    public final Object b() {
        // Indexes 0 to 4 build components. Any other index resets default, shared and per-site
        // preferences, cookies and the presenter's dialog.
        switch (factoryIndex) {
            case 0: {
                AppContainer appContainer = components;
                H4.c_2 contentEvents = appContainer.contentEvents;
                ResourceProvider resourceProvider = appContainer.getResourceProvider();
                i0_2 scope = appContainer.scope;
                L4.c_2 dispatcher = V_2.a;
                // The state store runs in a scope derived from the container scope rather than in
                // the container scope itself.
                J4.f_2 childScope = E4.H_2.d(scope, J4.r_2.a);
                return new content.ContentStateStore(contentEvents, resourceProvider, childScope);
            }
            case 1: {
                AppContainer appContainer = components;
                i0_2 scope = appContainer.scope;
                c0_2 requests = appContainer.getContentPipeline().requests;
                TabManager tabManager = (TabManager) appContainer.tabManager.a();
                ContainerActions actions = new ContainerActions(appContainer, 5);
                g0_2 state = appContainer.getContentStateStore().state;
                ActivityProvider activityProvider = appContainer.getActivityProvider();
                WebContentHandler webContentHandler = (WebContentHandler) appContainer.webContentHandler.a();
                LinkHandler linkHandler = appContainer.getLinkHandler();
                LinkRegistry linkRegistry = (LinkRegistry) appContainer.linkRegistry.a();
                return new ContentNavigator(scope, requests, tabManager, actions, state, activityProvider, webContentHandler, linkHandler, linkRegistry);
            }
            case 2: {
                AppContainer appContainer = components;
                DialogAuthHandler dialogPresenter = new DialogAuthHandler();
                Context context = appContainer.context;
                ContainerAccessor accessor = new ContainerAccessor(appContainer);
                MobileLoginHandler mobileLoginHelper = new MobileLoginHandler(context, accessor);
                ContainerProviders providers = new ContainerProviders(appContainer, 2);
                SsoAuthHandler sso = new SsoAuthHandler(context, providers);
                int value = AppContainer.Defaults.value;
                // The list keeps this order: dialog, mobile login, SSO, then cookie handler.
                List list = i4.f_2.a(new AuthHandler[]{dialogPresenter, mobileLoginHelper, sso, new CookieAuthHandler()});
                return new AuthHandlers(list);
            }
            case 3: {
                AppContainer appContainer = components;
                Context context = appContainer.context;
                ActivityProvider activityProvider = appContainer.getActivityProvider();
                g0_2 sessionState = appContainer.sessionState;
                LocationSettingsClient settingsClient = new LocationSettingsClient(context, activityProvider, sessionState);
                ActivityProvider activityProvider2 = appContainer.getActivityProvider();
                AppContainer.ActivityProviderRef getActivity = new AppContainer.ActivityProviderRef(1, activityProvider2, ActivityProvider.class, "getActivity",
                        "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
                return new LocationManager(settingsClient, getActivity);
            }
            case 4: {
                AppContainer appContainer = components;
                return Configuration.Factory.create(appContainer.context, appContainer.getManifestConfig());
            }
            default: {
                AppContainer appContainer = components;
                Context context = appContainer.context;
                ContainerCallbacks callbacks = new ContainerCallbacks(appContainer, 5);
                // Default preferences are always cleared. Shared preferences are cleared only when
                // they exist.
                Preferences.getDefault().edit().clear().apply();
                if (Preferences.getShared() != null) {
                    Preferences.getShared().edit().clear().apply();
                }
                HashSet set = new HashSet<>();
                // The stored site id list is read once and cached in Preferences.siteIdsJson for
                // later reads.
                if (Preferences.siteIdsJson == null) {
                    Preferences.siteIdsJson = Preferences.getString("SiteIdsList", null);
                }
                JSONObject object;
                try {
                    if (Preferences.siteIdsJson != null) {
                        String json = Preferences.siteIdsJson;
                        object = new JSONObject(json);
                    } else {
                        // With no stored list, no site-specific preferences are cleared.
                        object = null;
                    }
                } catch (Exception e) {
                    object = new JSONObject();
                    String s = "getSiteListAsJSON Exception: " + e.toString();
                    Object[] os = new Object[0];
                    D6.a_2.a.a(s, os);
                }
                if (object != null) {
                    // Only the keys of the JSON object are used as site ids. Their values are
                    // ignored.
                    Iterator<String> iterator = object.keys();
                    while (iterator.hasNext()) {
                        set.add((String) iterator.next());
                    }
                }
                // Clear the stored preferences of every known site.
                for (String s : (HashSet<String>) set) {
                    SharedPreferences preferences = Preferences.getSitePreferences(s);
                    // A site id that has no stored preferences is skipped.
                    if (preferences != null) {
                        preferences.edit().clear().apply();
                    }
                }
                // The counter starts at 2, and resetCallback is handed to two cookie-clearing
                // calls below.
                AtomicInteger integer = new AtomicInteger(2);
                ResetCallback resetCallback = new ResetCallback(0, integer, callbacks);
                U5.x_2 client = HttpClients.client;
                Object[] os = new Object[0];
                D6.a_2.a.i("clearing all cookies - RESET", os);
                if (HttpClients.cookieLock != null) {
                    // The cookie-clearing coroutine is started while holding cookieLock, and only
                    // when that lock exists.
                    synchronized (HttpClients.cookieLock) {
                        E4.g_2.k(i0_2.b, null, null, new ClearCookiesLambda(resetCallback, null), 3);
                    }
                }
                HttpClients.clearCookies(context, resetCallback);
                ContentPresenter presenter = appContainer.getContentPresenter();
                f0.i_2 dialog = presenter.dialog;
                // Any open dialog is dismissed and the reference dropped, so the presenter never
                // keeps a dialog through a reset.
                if (dialog != null) {
                    dialog.R();
                }
                presenter.dialog = null;
                return h4.m_2.a;
            }
        }
    }
}
