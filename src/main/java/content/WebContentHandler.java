/*
 * Handles pages, links and downloads of web content. It is built from a coroutine scope,
 * resources, the web client, the file store, the navigation tracker and the link handler, plus a
 * download-starting function and a callback that takes two arguments.
 */
package content;

import app.api.LinkHandler;
import app.resources.ResourceProvider;

import files.FileStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import navigation.NavigationTracker;

import network.WebClient;

/** Handles web content: pages, links and downloads. */
public final class WebContentHandler {
    public WebContentHandler(CoroutineScope scope, ResourceProvider resourceProvider, WebClient webClient, FileStore fileStore, NavigationTracker navigationTracker, LinkHandler linkHandler, Function1 startDownload, Function2 callback) {
    }
}
