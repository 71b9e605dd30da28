/*
 * Keeps the content request that is on screen in a state flow: show replaces it, and handleAction
 * shows the request that an action carries. The screen collects shown, which holds null until the
 * first request is shown.
 */
package app.presenter;

import androidx.fragment.app.DialogFragment;

import app.content.ContentAction;
import app.content.ContentConfig;
import app.content.ContentRequest;
import app.request.RequestTracker;
import app.routing.LinkRouter;
import app.stack.ContentStackHost;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import navigation.Navigator;

/** Presents content requests on screen (main or secondary); the screen shows {@code shown}. */
public final class ContentPresenter {
    public final MutableStateFlow<ContentRequest> shown = StateFlowKt.MutableStateFlow(null);
    public DialogFragment dialog;

    public ContentPresenter(CoroutineScope scope, Navigator navigator, Flow siteState, LinkRouter linkRouter, Function1 getActivity, ContentStackHost stackHost, ContentConfig config, RequestTracker tracker) {
    }

    /**
     * StateFlow compares values with equals, so showing a request equal to the current one emits
     * nothing to collectors.
     */
    public void show(ContentRequest request) {
        shown.setValue(request);
    }

    public void handleAction(ContentAction action) {
        show(action.request);
    }
}
