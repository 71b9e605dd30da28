/*
 * Builds, by the index fixed at construction, either the activity content launcher or the web
 * content handler, and for any other index reloads content. Both components get the container's
 * scope along with references for reaching the current activity or starting a download, which they
 * call when needed.
 */
package app.wiring;

import app.activity.ActivityProvider;

import content.ActivityContentLauncher;
import content.WebContentDownloader;
import content.WebContentHandler;

import files.FileStore;

import navigation.NavigationTracker;

import network.WebClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationFactory implements Function0 {
    public final int factoryIndex;
    public final AppContainer components;

    public NavigationFactory(AppContainer container, int index) {
        this.factoryIndex = index;
        this.components = container;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 build components. Any other index reloads content and returns Unit.INSTANCE
        // instead of a component.
        switch (this.factoryIndex) {
            case 0: {
                AppContainer appContainer = this.components;
                // The getActivity reference lets the launcher ask the activity provider for the
                // activity as a suspending call at the moment it needs one.
                return new ActivityContentLauncher(appContainer.scope,
                        new AppContainer.ActivityRef(1, appContainer.getActivityProvider(), ActivityProvider.class, "getActivity",
                        "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0));
            }
            case 1: {
                AppContainer appContainer = this.components;
                // startDownload is passed as a reference bound to the container's downloader, and
                // the last argument is the container's web content callback cast to a two-argument
                // function.
                return new WebContentHandler(appContainer.scope, appContainer.getResourceProvider(), (WebClient) appContainer.webClient.getValue(), (FileStore) appContainer.fileStore.getValue(), (NavigationTracker) appContainer.navigationTracker.getValue(), appContainer.getLinkHandler(),
                        new AppContainer.StartDownloadRef(1, (WebContentDownloader) appContainer.webContentDownloader.getValue(), WebContentDownloader.class, "startDownload",
                        "startDownload(Lmodolabs/kurogo/content/WebContentRequest;)Z", 8), (Function2) appContainer.webContentCallback.getValue());
            }
            default:
                this.components.getContentLoader().load();
                return Unit.INSTANCE;
        }
    }
}
