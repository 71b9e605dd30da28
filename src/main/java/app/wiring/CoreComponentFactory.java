package app.wiring;

import H4.b0_2;
import H4.d0_2;

import android.content.Context;

import badge.BadgeController;
import badge.BadgeRepository;

import config.Configuration;

import navigation.TabManager;
import navigation.TabSelection;

import platform.SystemDialogs;

import resources.ResourceProvider;

import site.BookmarkSource;

import tabs.TabState;

public final class CoreComponentFactory implements u4.a_2 {
    public final int factoryIndex;
    public final AppContainer components;

    public CoreComponentFactory(AppContainer appContainer, int i) {
        this.factoryIndex = i;
        this.components = appContainer;
    }

    @Override
    public final Object b() {
        // factoryIndex selects the component to build. Any index outside 0 to 5 falls to the
        // default and builds SystemDialogs, so a new case must use a new index.
        switch (this.factoryIndex) {
            case 0: {
                AppContainer appContainer = this.components;
                return Configuration.Factory.create(appContainer.context, appContainer.getManifestConfig());
            }
            case 1: {
                d0_2 tabs = this.components.getSiteRepository().tabs;
                return new AppContainer.MappedSiteFlow(tabs);
            }
            case 2: {
                AppContainer appContainer = this.components;
                // The badge count is derived from the tabs flow and paired with the
                // message-badge-enabled flag inside the repository.
                H4.f_2<TabState> tabsFlow = appContainer.getTabsFlow();
                AppContainer.BadgeCountFlow badgeCountFlow = new AppContainer.BadgeCountFlow(tabsFlow);
                b0_2<Boolean> badgeEnabled = appContainer.getMessageBadgeEnabled();
                return new BadgeRepository(badgeCountFlow, badgeEnabled);
            }
            case 3: {
                // Takes the BadgeRepository from the container's holder instead of building a
                // second one, so the controller works on the container's repository.
                BadgeRepository badgeRepository = (BadgeRepository) this.components.badgeRepository.a();
                return new BadgeController(badgeRepository);
            }
            case 4: {
                AppContainer appContainer = this.components;
                BookmarkSource bookmarks = appContainer.getSiteRepository().bookmarks;
                H4.f_2<TabState> tabsFlow = appContainer.getTabsFlow();
                // The selection flow is derived from the same tabs flow that feeds the badge count
                // and the TabManager.
                AppContainer.TabSelectionFlow selectionFlow = new AppContainer.TabSelectionFlow(tabsFlow);
                ContainerFunctions functions = new ContainerFunctions(appContainer, 1);
                return new TabSelection(bookmarks, selectionFlow, functions);
            }
            case 5: {
                H4.f_2<TabState> tabsFlow = this.components.getTabsFlow();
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
