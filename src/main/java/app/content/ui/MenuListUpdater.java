package app.content.ui;

import app.api.MenuFooter;
import app.api.SearchInput;
import app.theme.Theme;

import java.util.List;

/**
 * Rebuilds the menu list when one input changes. Mode 0 takes a new SearchInput and any other mode
 * a new Theme. The remaining inputs are read from the current values of the other sources.
 */
public final class MenuListUpdater implements u4.l_2 {
    public final int mode;
    public final androidx.lifecycle.V_2 liveData;
    public final NavigationMenuViewModel listBuilder;

    public MenuListUpdater(androidx.lifecycle.V_2 liveData, NavigationMenuViewModel listBuilder, int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.listBuilder = listBuilder;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                SearchInput searchInput = (SearchInput) value;
                NavigationMenuViewModel searchMenu = this.listBuilder;
                List searchItems;
                searchItems = searchMenu.buildItems((Theme) searchMenu.theme.d(), searchInput, (List) searchMenu.links.d(), (MenuFooter) searchMenu.footer.d());
                // The rebuilt list replaces the whole value, not just the changed items.
                this.liveData.k(searchItems);
                return h4.m_2.a;
            default:
                Theme theme = (Theme) value;
                NavigationMenuViewModel themeMenu = this.listBuilder;
                List themeItems;
                themeItems = themeMenu.buildItems(theme, (SearchInput) themeMenu.searchInput.d(), (List) themeMenu.links.d(), (MenuFooter) themeMenu.footer.d());
                this.liveData.k(themeItems);
                return h4.m_2.a;
        }
    }
}
