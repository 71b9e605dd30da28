/*
 * Picks, by kind, one of the container's components or runs the app-switch reset, all through the
 * Function0 invoke(). Kinds 0 to 4 build the activity launcher, the event collector, the secondary
 * presenter or the external authentication handler, or hand back the response cache. The reset
 * runs in a fixed order. It clears the static config caches in AppStorage, the cache directory,
 * the stored API responses and both launch URLs. It then publishes a new LaunchTarget, empties the
 * sequencer's response state, sets the logged-in state and starts AppSwitchTask in the container's
 * scope. onAllDone is a second entry to the same invoke().
 */
package app.wiring;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import app.activity.ActivityProvider;
import app.api.ApiSequencer;
import app.api.ResponseCache;
import app.login.AppStorage;
import app.login.ExternalAuthenticationHandler;
import app.content.ContentConfig;
import app.events.EventCollector;
import app.navigation.ActivityLauncher;
import app.presenter.ContentPresenter;
import app.request.RequestTracker;
import app.settings.LaunchSettings;
import app.settings.LaunchTarget;
import app.stack.ContentStackHost;
import app.storage.CacheCleaner;

import welbemex.kurogo.application.KurogoApplication;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import timber.log.Timber;

/**
 * kind selects what invoke() builds. Any kind above 4 does not build anything: it runs the app-switch
 * reset and returns Unit.INSTANCE.
 */
public final class AppSwitchHandler implements Function0 {
    /**
     * Set once in the constructor; it picks the switch branch, so one class serves as several
     * providers.
     */
    public final int kind;

    /**
     * Container whose scope, state flows and held values every branch reads.
     */
    public final AppContainer owner;


    public AppSwitchHandler(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The launcher gets a callable reference to the activity provider's suspending
                // getActivity, not an activity, so it can await the current activity when it needs
                // one.
                return new ActivityLauncher(new LauncherActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
            case 1:
                return new EventCollector(this.owner.scope);
            case 2:
                // Secondary presenter: it shares the container's navigator, site state, link
                // router and page request tracker with the primary presenter from
                // ComponentProvider kind 2, but gets the secondary stack host and its own activity
                // reference.
                return new ContentPresenter(this.owner.scope, this.owner.navigator(), this.owner.apiSequencer().siteState, this.owner.linkRouter(), new AppContainer.SecondaryActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (ContentStackHost) this.owner.secondaryStackHost.getValue(), (ContentConfig) this.owner.contentConfig.getValue(), (RequestTracker) this.owner.pageRequestTracker.getValue());
            case 3:
                AppContainer appContainer = this.owner;
                // loginUrl is the state flow that LoginUrlHandler fills with the login and return
                // URL pair, so the handler sees each pair stored there.
                return new ExternalAuthenticationHandler(appContainer.scope, (Flow) appContainer.authEvents.getValue(), appContainer.loginUrl);
            case 4:
                // Hands back the value held by responseCache instead of building a new cache.
                return (ResponseCache) this.owner.responseCache.getValue();
            default:
                // Drop the cached config, stored responses and launch URLs before switching apps.
                AppContainer switchingContainer = this.owner;
                Timber.d("Clearing app-wide config due to app switch");
                // These fields are static, so clearing them affects every reader of AppStorage in
                // the process, not only this container.
                AppStorage.cachedConfig = null;
                AppStorage.cachedMenus = null;
                AppStorage.cachedSiteConfig = null;
                AppStorage.cachedSites = null;
                // Uses the application instance as the context, not the container's own context
                // field.
                CacheCleaner.clear(KurogoApplication.instance);
                ResponseCache responseCache = (ResponseCache) switchingContainer.responseCache.getValue();
                // All seven keys are removed in one editor and written by a single apply(), which
                // commits in the background; a key that is not stored is simply skipped by remove.
                String[] responseKeys = {"generalApiResponseKey", "helloResponseJson", "menusResponseJson", "messagingRegistrationResponseJson", "siteConfigResponseJson", "sitesResponseJson", "locateSiteResponseJson"};
                SharedPreferences.Editor responseEditor = ((SharedPreferences) responseCache.preferences.invoke()).edit();
                for (int i = 0; i < responseKeys.length; i++) {
                    responseEditor.remove(responseKeys[i]);
                }
                responseEditor.apply();
                LaunchSettings launchSettings = (LaunchSettings) switchingContainer.launchSettings.getValue();
                // putString with a null value removes the key; the two URL keys go through
                // separate editors, each applied on its own.
                SharedPreferences.Editor urlEditor = launchSettings.preferences.edit();
                urlEditor.putString("KurogoURL", null);
                urlEditor.apply();
                SharedPreferences.Editor launchUrlEditor = launchSettings.preferences.edit();
                launchUrlEditor.putString("launch_url", null);
                launchUrlEditor.apply();
                // Emitted after both keys are cleared, so both fields of the LaunchTarget come
                // from currentUrl() as read after the reset; tryEmit does not suspend and returns
                // false if the flow cannot take the value.
                launchSettings.changes.tryEmit(new LaunchTarget(launchSettings.currentUrl(), launchSettings.currentUrl()));
                ApiSequencer apiSequencer = switchingContainer.apiSequencer();
                // Setting responseState to null removes the ConfigStatus.Ready that
                // TabRequestHandler kind 1 writes into this same flow.
                apiSequencer.responseState.setValue(null);
                MutableStateFlow loggedInState = apiSequencer.loggedInState;
                // getClass() only forces a null check on the flow before it is written.
                loggedInState.getClass();
                loggedInState.setValue(Boolean.TRUE);
                // AppSwitchTask runs as a coroutine in the container's scope, so invoke() returns
                // Unit before the task has done any work.
                BuildersKt.launch(switchingContainer.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppSwitchTask(switchingContainer, null));
                return Unit.INSTANCE;
        }
    }

    /** Called by CompletionAction when the last of its tasks is done: runs this kind. */
    public final void onAllDone() {
        // The value from invoke() is discarded, so only a kind with side effects, such as the
        // reset, does lasting work when called this way.
        invoke();
    }
}
