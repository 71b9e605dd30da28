/*
 * Holds the main content stack as a ContentState in a MutableStateFlow and pushes a StackEntry
 * wrapping a PageRequest for each opened ContentRequest. handle calls handleAction, which opens
 * the action's request and always reports it taken, so in a CompositeContentHandler the handlers
 * after this one are never asked.
 */
package app.content;

import app.stack.ContentStackHost;
import app.stack.StackEntry;
import app.request.PageRequest;

import badge.BadgeController;
import badge.BadgeRepository;

import content.ContentNavigator;
import content.ContentPipeline;
import content.LoginFlowHandler;

import app.presenter.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import navigation.Navigator;
import navigation.TabManager;
import navigation.TabSelection;

import network.NetworkStatus;

import routing.Router;

import site.SiteRepository;

import tabs.TabState;

/** Keeps the main content stack: each opened request becomes the new top entry. */
public final class ContentController implements ContentHandler {
    public final CoroutineScope scope;
    /**
     * The stack starts empty, and observers get a new ContentState object on each push.
     */
    public final MutableStateFlow<ContentState> state = StateFlowKt.MutableStateFlow(new ContentState(CollectionsKt.emptyList()));
    /** The login flow of the site's controller (ControllerFactory case 3). */
    public LoginFlowHandler loginFlowHandler;

    public final ContentStackHost stackHost;

    public ContentController(CoroutineScope scope, ContentStackHost stackHost) {
        this.scope = scope;
        this.stackHost = stackHost;
    }

    public ContentController(CoroutineScope scope, SiteRepository siteRepository, ContentPipeline pipeline, ContentNavigator navigator, LoginFlowHandler loginFlowHandler, ContentPresenter presenter, ContentPresenter overlayPresenter, NetworkStatus networkStatus, Flow<TabState> tabs, Router router, Navigator screens, TabManager tabManager, BadgeRepository badgeRepository, BadgeController badgeController, TabSelection tabSelection, Flow badgeConfiguration) {
        this.scope = scope;
        // This constructor stores only scope and the login handler, so stackHost is null here.
        this.stackHost = null;
        this.loginFlowHandler = loginFlowHandler;
    }

    public static void handleAction(ContentController controller, ContentAction action) {
        controller.open(action.request);
    }

    /** Pushes the request on top of the stack. */
    public void open(ContentRequest request) {
        // A new list and a new ContentState are built so the flow emits. StateFlow ignores setting
        // a value equal to the current one, and earlier states keep their own lists. For example,
        // a stack of two entries becomes a new list of three.
        List<StackEntry> stack = new ArrayList<>(state.getValue().stack);
        stack.add(new StackEntry(new PageRequest(request)));
        state.setValue(new ContentState(stack));
    }

    @Override
    public boolean handle(ContentAction action) {
        handleAction(this, action);
        return true;
    }
}
