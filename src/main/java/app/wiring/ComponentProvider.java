/*
 * Provides, by kind, the primary ContentController, a composite of the secondary and primary
 * content handlers, the primary ContentPresenter, a shared flow that combines navigation and
 * refresh state, or values already held by the container. The default branch reads the request on
 * top of the primary content stack. LoginCoordinator gets this branch through ViewBindingProvider
 * kind 2, which passes kind 6.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlin.jvm.functions.Function0;

import app.activity.ActivityProvider;
import app.content.CompositeContentHandler;
import app.content.ContentConfig;
import app.content.ContentController;
import app.content.ContentHandler;
import app.content.ContentState;
import app.content.SecondaryContentController;
import app.lock.AppLockRepository;
import app.menu.MenuState;
import app.presenter.ContentPresenter;
import app.request.PageRequest;
import app.request.RequestTracker;
import app.stack.ContentStackHost;
import app.stack.StackEntry;
import app.util.StackUtils;

/**
 * kind selects the component that invoke() returns. Most kinds construct a new object, while kinds 4
 * and 5 hand back existing values.
 */
public final class ComponentProvider implements Function0 {
    /**
     * Set once in the constructor; it chooses the branch invoke() runs.
     */
    public final int kind;

    /**
     * Container whose scope, sequencer state and held values the branches read.
     */
    public final AppContainer owner;


    public ComponentProvider(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        // Starts as null so that the default branch returns null when the stack has no top entry.
        PageRequest pageRequest = null;
        switch (kind) {
            case 0:
                return new ContentController(this.owner.scope, (ContentStackHost) this.owner.contentStackHost.getValue());
            case 1:
                // The secondary controller goes in slot 0 and the primary one in slot 1, and the
                // composite receives them in that order.
                ContentHandler[] contentHandlers = new ContentHandler[2];
                contentHandlers[0] = (SecondaryContentController) this.owner.secondaryController.getValue();
                contentHandlers[1] = this.owner.contentController();
                return new CompositeContentHandler(contentHandlers);
            case 2:
                // Same wiring as the secondary presenter in AppSwitchHandler kind 2, except that
                // this one gets the primary stack host and its own activity reference.
                return new ContentPresenter(this.owner.scope, this.owner.navigator(), this.owner.apiSequencer().siteState, this.owner.linkRouter(), new AppContainer.ContentActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (ContentStackHost) this.owner.contentStackHost.getValue(), (ContentConfig) this.owner.contentConfig.getValue(), (RequestTracker) this.owner.pageRequestTracker.getValue());
            case 3:
                // The mapped navigation state and the refresh state are combined through
                // AppContainer.CombineTransform.
                Flow combined = FlowKt.combine(new AppContainer.MappedNavigationFlow(FlowKt.filterNotNull(this.owner.apiSequencer().navigationState)), this.owner.apiSequencer().refreshState, new AppContainer.CombineTransform(3, null));
                CoroutineScope scope = this.owner.scope;
                SharingStarted started = SharingStarted.Companion.getEagerly();
                // Eagerly starts collecting at once in the container's scope, and a replay of 1
                // gives late subscribers the latest combined value; the sharing lasts as long as
                // that scope.
                return FlowKt.shareIn(combined, scope, started, 1);
            case 4:
                return (AppLockRepository) this.owner.appLockRepository.getValue();
            case 5:
                return (MenuState) this.owner.menus().state.getValue();
            default:
                // When topEntry returns null, the branch returns null instead of a request.
                StackEntry stackEntry = StackUtils.topEntry((ContentState) this.owner.contentController().state.getValue());
                if (stackEntry != null) {
                    pageRequest = stackEntry.request;
                }
                return pageRequest;
        }
    }

    /** The component of this kind (LoginResponseHandler reads the app-lock repository so). */
    public final Object get() {
        return invoke();
    }
}
