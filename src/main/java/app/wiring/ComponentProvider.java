package app.wiring;

import E4.i0_2;

import H4.X_2;
import H4.m0_2;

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
 * $kind selects the component that b() returns. Most kinds construct a new object, while kinds 4
 * and 5 hand back existing values.
 */
public final class ComponentProvider implements u4.a_2 {
    public final int $kind;

    public final AppContainer owner;


    public ComponentProvider(AppContainer appContainer, int i) {
        this.$kind = i;
        this.owner = appContainer;
    }

    @Override // u4.a_2
    public final Object b() {
        PageRequest pageRequest = null;
        switch ($kind) {
            case 0:
                return new ContentController(this.owner.scope, (ContentStackHost) this.owner.contentStackHost.a());
            case 1:
                // The secondary controller is placed before the main controller, and
                // CompositeContentHandler receives them in that order.
                ContentHandler[] contentHandlers = new ContentHandler[2];
                contentHandlers[0] = (SecondaryContentController) this.owner.secondaryController.a();
                contentHandlers[1] = this.owner.contentController();
                return new CompositeContentHandler(contentHandlers);
            case 2:
                return new ContentPresenter(this.owner.scope, this.owner.navigator(), this.owner.apiSequencer().siteState, this.owner.linkRouter(), new AppContainer$ContentActivityRef(1, this.owner.activityProvider(), ActivityProvider.class, "getActivity", "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), (ContentStackHost) this.owner.contentStackHost.a(), (ContentConfig) this.owner.contentConfig.a(), (RequestTracker) this.owner.pageRequestTracker.a());
            case 3:
                // The mapped navigation state and the refresh state are combined through
                // AppContainer$CombineTransform.
                X_2 combined = new X_2(new AppContainer$MappedNavigationFlow(new H4.N_2(this.owner.apiSequencer().navigationState, 0)), this.owner.apiSequencer().refreshState, new AppContainer$CombineTransform(3, null));
                i0_2 scope = this.owner.scope;
                m0_2 started = m0_2.a_2.a;
                return E4.d_2.A(combined, scope, started, 1);
            case 4:
                return (AppLockRepository) this.owner.appLockRepository.a();
            case 5:
                return (MenuState) this.owner.menus().state.getValue();
            default:
                // Returns the request of the top stack entry in the current content state. It is
                // null when topEntry finds no entry.
                StackEntry stackEntry = StackUtils.topEntry((ContentState) this.owner.contentController().state.c.getValue());
                if (stackEntry != null) {
                    pageRequest = stackEntry.request;
                }
                return pageRequest;
        }
    }
}
