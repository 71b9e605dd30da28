package app.content.ui;

import app.activity.ActivityLifecycleEvent;
import app.activity.ActivityLifecycleMonitor;
import app.activity.ActivityResult;
import app.messages.TransientMessageHelper;
import app.resources.ResourceProvider;
import app.theme.SiteTheme;
import app.updates.CachedPageUpdate;
import app.updates.UpdatedContentMessageRequest;
import app.wiring.AppComponent;
import app.wiring.ScopedPayloadFactory;

/**
 * Holds the shared scope, services and streams that binders and loaders read. ThemedModelLoader
 * and ThemedListMapper build payloads through pageLoader.
 */
public final class BinderDependencies {
    public final E4.G_2 coroutineScope;
    public final ResourceProvider resourceProvider;
    public final ActivityLifecycleMonitor lifecycleMonitor;
    public final H4.f_2<ActivityResult> activityResult;
    public final TransientMessageHelper transientMessageHelper;
    public final H4.f_2<SiteTheme> siteTheme;
    public final H4.f_2<CachedPageUpdate> cachedPageUpdates;
    public final H4.f_2<UpdatedContentMessageRequest> updatedContentMessageRequests;
    public final AppComponent.ActivityRouter activityRouter;
    public final ScopedPayloadFactory pageLoader;
    public final AppComponent.MessageSource messageSource;
    public final H4.f_2<ActivityLifecycleEvent> activityLifecycleEvents;

    /**
     * Parameters arrive as E4.i0_2 and H4.g0_2 but are stored in fields typed E4.G_2 and H4.f_2.
     */
    public BinderDependencies(E4.i0_2 coroutineScope, ResourceProvider resourceProvider, ActivityLifecycleMonitor lifecycleMonitor, H4.g0_2 activityResult, TransientMessageHelper transientMessageHelper, H4.f_2 siteTheme, H4.g0_2 cachedPageUpdates, H4.g0_2 updatedContentMessageRequests, AppComponent.ActivityRouter activityRouter, ScopedPayloadFactory pageLoader, AppComponent.MessageSource messageSource, H4.f_2 activityLifecycleEvents) {
        // activityRouter, pageLoader and messageSource are stored without the v4.k_2.e call given
        // to every other parameter.
        v4.k_2.e(coroutineScope, "coroutineScope");
        v4.k_2.e(resourceProvider, "resourceProvider");
        v4.k_2.e(lifecycleMonitor, "activityLifecycleMonitor");
        v4.k_2.e(activityResult, "activityResult");
        v4.k_2.e(transientMessageHelper, "transientMessageHelper");
        v4.k_2.e(siteTheme, "siteTheme");
        v4.k_2.e(cachedPageUpdates, "cachedPageUpdates");
        v4.k_2.e(updatedContentMessageRequests, "updatedContentMessageRequests");
        v4.k_2.e(activityLifecycleEvents, "activityClassAndLifecycleEvent");
        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;
        this.lifecycleMonitor = lifecycleMonitor;
        this.activityResult = activityResult;
        this.transientMessageHelper = transientMessageHelper;
        this.siteTheme = siteTheme;
        this.cachedPageUpdates = cachedPageUpdates;
        this.updatedContentMessageRequests = updatedContentMessageRequests;
        this.activityRouter = activityRouter;
        this.pageLoader = pageLoader;
        this.messageSource = messageSource;
        this.activityLifecycleEvents = activityLifecycleEvents;
    }
}
