/*
 * Builds, by kind, a resolver chain, the menu links controller, the login session cleaner or a
 * link router, each from values the container holds. Several branches receive a callable reference
 * to the activity provider's suspending getActivity instead of an activity, so the consumer
 * fetches the current activity only when it runs.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.content.SharedPreferences;

import app.activity.ActivityProvider;
import app.adapters.AdapterRegistry;
import app.login.AppStorage;
import app.session.LoginSessionCleaner;
import app.menulinks.MenuLinkHandler;
import app.menulinks.MenuLinksController;
import app.reflect.GetActivityReference;
import app.resolve.AdapterResolver;
import app.resolve.ResolverChain;
import app.routing.LinkRouter;
import app.ui.ScreenContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * kind selects what invoke() builds. Any kind above 2 builds a LinkRouter.
 */
public final class FeatureProvider implements Function0 {
    public final int kind;

    public final AppContainer owner;


    public FeatureProvider(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                AdapterResolver adapterResolver = new AdapterResolver((AdapterRegistry) this.owner.adapterRegistry.getValue(), this.owner.screenContext());
                // DefaultResolver is placed before the adapter resolver, so the chain holds them
                // in that order.
                Function2[] resolvers = {AppContainer.DefaultResolver.instance, adapterResolver};
                return new ResolverChain(resolvers, null);
            case 1:
                MenuLinkHandler menuLinkHandler = (MenuLinkHandler) this.owner.menuLinkHandler.getValue();
                // The click reference targets the menu link handler held by the container rather
                // than a new one.
                MenuLinkClickRef menuLinkClickRef = new MenuLinkClickRef(1, menuLinkHandler, MenuLinkHandler.class, "onClickMenuLink", "onClickMenuLink(Lmodolabs/kurogo/api/updated/MenuLink;)V", 0);
                // ServiceProvider kind 3 lets the controller read the current site details, or
                // null when there is no site state; ContentEventHandler sends its UI actions back
                // to the container.
                return new MenuLinksController(this.owner.scope, this.owner.screenContext(), new GetActivityReference(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 1), menuLinkClickRef, new ServiceProvider(this.owner, 3), new ContentEventHandler(this.owner));
            case 2:
                Context context = this.owner.context;
                CoroutineScope scope = this.owner.scope;
                SharedPreferences globalPreferences = AppStorage.getGlobalPreferences();
                // Throws if getGlobalPreferences returns null, so the cleaner is never built with
                // null preferences.
                Intrinsics.checkNotNullExpressionValue(globalPreferences, "getGlobalPreferences(...)");
                return new LoginSessionCleaner(context, scope, globalPreferences, new LoginActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
            default:
                ScreenContext screenContext = this.owner.screenContext();
                ActivityProvider activityProvider = this.owner.activityProvider();
                RouterActivityRef routerActivityRef = new RouterActivityRef(1, activityProvider, ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
                return new LinkRouter(screenContext, routerActivityRef);
        }
    }
}
