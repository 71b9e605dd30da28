/*
 * Gathers the coroutine scope, resource and lifecycle services, navigation helpers and event
 * streams that UI binding code shares, and exposes them as public final fields that each consumer
 * reads directly. Nothing is derived, subscribed or launched here. The constructor only checks and
 * stores its arguments, so when and in what order the streams are collected is up to the readers.
 */
package app.content.ui;

import android.app.Activity;
import app.activity.ActivityLifecycleMonitor;
import app.activity.ActivityResultEvent;
import app.navigation.ActivityLauncher;
import app.resources.ResourceProvider;
import app.theme.SiteTheme;
import app.updates.CachedPageUpdate;
import app.updates.UpdatedContentMessageRequest;
import app.wiring.AppComponent;
import app.wiring.ScopedPayloadFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Holds the shared scope, services and streams that binders and loaders read. WebViewPayloadLoader
 * and ThemedListMapper build payloads through pageLoader.
 */
public final class BinderDependencies {
    public final CoroutineScope coroutineScope;
    public final ResourceProvider resourceProvider;
    public final ActivityLifecycleMonitor lifecycleMonitor;
    /**
     * Readers can collect from this reference but cannot emit through it. Emitting needs the
     * MutableSharedFlow reference held by whoever built this object.
     */
    public final Flow<ActivityResultEvent> activityResult;
    public final ActivityLauncher transientMessageHelper;
    /**
     * Unlike the three event streams, siteTheme and activityLifecycleEvents are accepted as plain
     * Flow, so their types imply no sharing or replay behaviour.
     */
    public final Flow<SiteTheme> siteTheme;
    public final Flow<CachedPageUpdate> cachedPageUpdates;
    public final Flow<UpdatedContentMessageRequest> updatedContentMessageRequests;
    public final AppComponent.ActivityRouter activityRouter;
    /**
     * Invoked with a ScopeKey and a PayloadHandler, and returns the ScopedPayload built for them,
     * as in ThemedListMapper's default branch.
     */
    public final ScopedPayloadFactory pageLoader;
    public final AppComponent.MessageSource messageSource;
    public final Flow<Activity> activityLifecycleEvents;

    /**
     * The event streams arrive as MutableSharedFlow and are stored as read-only Flow.
     */
    public BinderDependencies(CoroutineScope coroutineScope, ResourceProvider resourceProvider, ActivityLifecycleMonitor lifecycleMonitor, MutableSharedFlow activityResult, ActivityLauncher transientMessageHelper, Flow siteTheme, MutableSharedFlow cachedPageUpdates, MutableSharedFlow updatedContentMessageRequests, AppComponent.ActivityRouter activityRouter, ScopedPayloadFactory pageLoader, AppComponent.MessageSource messageSource, Flow activityLifecycleEvents) {
        // activityRouter, pageLoader and messageSource are stored without the null check given
        // to every other parameter.
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        // A null monitor fails with a message naming activityLifecycleMonitor rather than the
        // field name lifecycleMonitor.
        Intrinsics.checkNotNullParameter(lifecycleMonitor, "activityLifecycleMonitor");
        Intrinsics.checkNotNullParameter(activityResult, "activityResult");
        Intrinsics.checkNotNullParameter(transientMessageHelper, "transientMessageHelper");
        Intrinsics.checkNotNullParameter(siteTheme, "siteTheme");
        Intrinsics.checkNotNullParameter(cachedPageUpdates, "cachedPageUpdates");
        Intrinsics.checkNotNullParameter(updatedContentMessageRequests, "updatedContentMessageRequests");
        // A null stream here is reported as activityClassAndLifecycleEvent, not as
        // activityLifecycleEvents.
        Intrinsics.checkNotNullParameter(activityLifecycleEvents, "activityClassAndLifecycleEvent");
        this.coroutineScope = coroutineScope;
        this.resourceProvider = resourceProvider;
        this.lifecycleMonitor = lifecycleMonitor;
        // Assigning the MutableSharedFlow argument to a Flow field keeps the same object. Only the
        // static type narrows what readers can call.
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
