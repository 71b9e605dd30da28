/*
 * Provides, by kind, the secondary ContentStackHost, a RequestTracker, a LoginCoordinator, a
 * device info provider, the current site state, or it clears a View's click listener. The
 * secondary host is wired with TabRequestHandler, ResponseHandler and ToastOrErrorHandler, each at
 * kind 0.
 */
package app.wiring;

import app.api.SiteState;
import app.device.DeviceInfoProvider;
import app.device.DeviceInfoSource;
import app.login.LoginCoordinator;
import app.request.RequestTracker;
import app.stack.ContentStackHost;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind selects what invoke() returns. target must be an AppContainer for kinds 0 to 4 and a View for
 * any other kind, or the cast fails.
 */
public final class ViewBindingProvider implements Function0 {
    public final int kind;

    public final Object target;


    public ViewBindingProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AppContainer appContainer = (AppContainer) this.target;
                // The two trackers are the container's own, the same pair the primary host
                // receives in ServiceProvider kind 0.
                return new ContentStackHost(appContainer.scope, new AppContainer.SecondaryContentStackFactoryRef(2, appContainer, AppContainer.class, "createContentStack", "createContentStack(ZLjava/lang/String;)Lmodolabs/kurogo/content/stack/ContentStack;", 0), new TabRequestHandler(appContainer, 0), new ResponseHandler(appContainer, 0), (RequestTracker) appContainer.requestTracker.getValue(), (RequestTracker) appContainer.pageRequestTracker.getValue(), new ToastOrErrorHandler(appContainer, 0));
            }
            case 1: {
                AppContainer appContainer = (AppContainer) this.target;
                return new RequestTracker(appContainer.scope);
            }
            case 2: {
                AppContainer appContainer = (AppContainer) this.target;
                // Kind 6 falls into ComponentProvider's default branch, so the coordinator's
                // provider returns the PageRequest on top of the primary stack, or null.
                return new LoginCoordinator(new ComponentProvider(appContainer, 6));
            }
            case 3: {
                AppContainer appContainer = (AppContainer) this.target;
                return new DeviceInfoProvider(new DeviceInfoSource(appContainer.context));
            }
            case 4: {
                // Returns null while the sequencer holds no site state.
                return (SiteState) ((AppContainer) this.target).apiSequencer().siteState.getValue();
            }
            default: {
                ((View) this.target).setOnClickListener(null);
                // A null listener removes any click listener that was set, and the branch then
                // returns Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
