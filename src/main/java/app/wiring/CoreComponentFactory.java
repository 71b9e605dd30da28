/*
 * Builds one core component per instance, selected by the index fixed at construction:
 * configuration, a mapped tabs flow, the badge repository and controller, tab selection, tab
 * manager, or system dialogs for any other index. Several cases share the container's tabs flow,
 * so badge counts, tab selection and the tab manager all observe the same tab state.
 */
package app.wiring;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import badge.BadgeController;
import badge.BadgeRepository;

import config.Configuration;

import navigation.TabManager;
import navigation.TabSelection;

import platform.SystemDialogs;

import app.resources.ResourceProvider;

import site.BookmarkSource;

import tabs.TabState;

public final class CoreComponentFactory implements Function0 {
    public final int factoryIndex;
    public final AppContainer components;

    public CoreComponentFactory(AppContainer container, int index) {
        this.factoryIndex = index;
        this.components = container;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryIndex) {
            case 0: {
                AppContainer appContainer = this.components;
                // Same construction as SettingsFactory index 4; both create a new Configuration
                // per call from the context and the manifest config.
                return Configuration.Factory.create(appContainer.context, appContainer.getManifestConfig());
            }
            case 1: {
                StateFlow tabs = this.components.getSiteRepository().tabs;
                return new AppContainer.MappedSiteFlow(tabs);
            }
            case 2: {
                AppContainer appContainer = this.components;
                Flow<TabState> tabsFlow = appContainer.getTabsFlow();
                // Badge counts are derived from the shared tab state, and the enable flag is the
                // container's mutable flow, so changes to that flow reach this repository.
                AppContainer.BadgeCountFlow badgeCountFlow = new AppContainer.BadgeCountFlow(tabsFlow);
                MutableStateFlow<Boolean> badgeEnabled = appContainer.getMessageBadgeEnabled();
                return new BadgeRepository(badgeCountFlow, badgeEnabled);
            }
            case 3: {
                // Reads the container's badge repository instead of building one here, so the
                // controller works on the repository the container holds.
                BadgeRepository badgeRepository = (BadgeRepository) this.components.badgeRepository.getValue();
                return new BadgeController(badgeRepository);
            }
            case 4: {
                AppContainer appContainer = this.components;
                BookmarkSource bookmarks = appContainer.getSiteRepository().bookmarks;
                Flow<TabState> tabsFlow = appContainer.getTabsFlow();
                AppContainer.TabSelectionFlow selectionFlow = new AppContainer.TabSelectionFlow(tabsFlow);
                ContainerFunctions functions = new ContainerFunctions(appContainer, 1);
                return new TabSelection(bookmarks, selectionFlow, functions);
            }
            case 5: {
                Flow<TabState> tabsFlow = this.components.getTabsFlow();
                return new TabManager(tabsFlow);
            }
            default: {
                AppContainer appContainer = this.components;
                Context context = appContainer.context;
                ResourceProvider resourceProvider = appContainer.getResourceProvider();
                return new SystemDialogs(context, resourceProvider);
            }
        }
    }
}
