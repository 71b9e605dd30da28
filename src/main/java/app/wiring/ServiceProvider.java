/*
 * Provides, by kind, the primary ContentStackHost, a new RequestTracker, the ActionDispatcher, or
 * the current site details. The stack host is wired with callback classes at fixed kinds.
 * ViewBindingProvider kind 0 wires the secondary host the same way.
 */
package app.wiring;

import app.api.SiteState;
import app.events.ActionDispatcher;
import app.request.RequestTracker;
import app.stack.ContentStackHost;

import kotlin.jvm.functions.Function0;

/**
 * Holds one of several providers, chosen by kind; invoke() builds a new object for kinds 0 to 2. Any
 * kind above 2 reads state instead.
 */
public final class ServiceProvider implements Function0 {
    public final int kind;

    public final AppContainer owner;


    public ServiceProvider(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requestTracker and pageRequestTracker are passed in that order; the secondary
                // host in ViewBindingProvider kind 0 gets the same two values.
                return new ContentStackHost(this.owner.scope, new AppContainer.ContentStackFactoryRef(2, this.owner, AppContainer.class, "createContentStack", "createContentStack(ZLjava/lang/String;)Lmodolabs/kurogo/content/stack/ContentStack;", 0), new NavigationHandler(this.owner, 0), new CallbackDispatcher(this.owner, 1), (RequestTracker) this.owner.requestTracker.getValue(), (RequestTracker) this.owner.pageRequestTracker.getValue(), new ContentRequestDispatcher(this.owner, 0));
            case 1:
                return new RequestTracker(this.owner.scope);
            case 2:
                return new ActionDispatcher(this.owner.scope, new ContentRequestDispatcher(this.owner, 1), new RequestSubmitHandler(this.owner));
            default:
                // Returns null while the sequencer has no site state; FeatureProvider's menu links
                // controller reads this through kind 3.
                SiteState siteState = (SiteState) this.owner.apiSequencer().siteState.getValue();
                if (siteState != null) {
                    return siteState.site.details;
                }
                return null;
        }
    }
}
