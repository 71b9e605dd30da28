/*
 * Callback that rebuilds the navigation menu's item list when one of its inputs changes, then
 * pushes the list into liveData. mode picks which input an instance receives: 0 takes a new
 * SearchInput, and any other value takes a new Theme. The remaining inputs come from the menu's
 * current LiveData values, which are null until first set.
 */
package app.content.ui;

import app.api.MenuFooter;
import app.api.SearchInput;
import app.theme.Theme;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuListUpdater implements Function1 {
    public final int mode;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final NavigationMenuViewModel menu;

    public MenuListUpdater(androidx.lifecycle.MutableLiveData liveData, NavigationMenuViewModel menu, int mode) {
        this.mode = mode;
        this.liveData = liveData;
        this.menu = menu;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                SearchInput searchInput = (SearchInput) value;
                NavigationMenuViewModel searchMenu = this.menu;
                List searchItems;
                // The new search input is combined with the menu's current theme, links and
                // footer, so the list reflects the latest of all four.
                searchItems = searchMenu.buildItems((Theme) searchMenu.theme.getValue(), searchInput, (List) searchMenu.links.getValue(), (MenuFooter) searchMenu.footer.getValue());
                this.liveData.setValue(searchItems);
                return Unit.INSTANCE;
            default:
                Theme theme = (Theme) value;
                NavigationMenuViewModel themeMenu = this.menu;
                List themeItems;
                // The theme branch mirrors the search branch, reading the search input from the
                // menu instead of the emitted value.
                themeItems = themeMenu.buildItems(theme, (SearchInput) themeMenu.searchInput.getValue(), (List) themeMenu.links.getValue(), (MenuFooter) themeMenu.footer.getValue());
                this.liveData.setValue(themeItems);
                return Unit.INSTANCE;
        }
    }
}
