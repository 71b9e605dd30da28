/*
 * Opens the requests from the content pipeline. It is built in one coroutine scope from the
 * request flow, the tab manager, the container actions, a state flow, the activity provider, and
 * the web content and link handlers and registry.
 */
package content;

import app.activity.ActivityProvider;
import app.api.LinkHandler;
import app.wiring.ContainerActions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

import navigation.TabManager;

import registry.LinkRegistry;

/** Navigates to the requests of the content pipeline. */
public final class ContentNavigator {
    public ContentNavigator(CoroutineScope scope, SharedFlow requests, TabManager tabManager, ContainerActions actions, MutableSharedFlow state, ActivityProvider activityProvider, WebContentHandler webContentHandler, LinkHandler linkHandler, LinkRegistry linkRegistry) {
    }
}
