package app.content.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.MenuFooter;
import app.api.MenuLink;
import app.api.SearchInput;
import app.theme.Theme;
import app.toolbar.ToolbarState;
import kotlin.Unit;

/**
 * The navigation menu. Its rows are rebuilt when the search input or the theme changes, and its
 * toolbar state when the expanded or dark-mode flag changes; both only while observed.
 */
public final class NavigationMenuViewModel extends ViewModel {
    /** Receives the text submitted in the menu's search box. */
    public interface SearchListener {
        void onSearch(String query);
    }

    public final MutableLiveData<Theme> theme = new MutableLiveData<>();
    public final MutableLiveData<List<MenuLink>> links = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<MenuFooter> footer = new MutableLiveData<>();
    public final MutableLiveData<SearchInput> searchInput = new MutableLiveData<>();
    public final MutableLiveData<Boolean> expanded = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> darkMode = new MutableLiveData<>(Boolean.FALSE);
    /** The rows as view models; each is shown by the binder registered for its class. */
    public final MediatorLiveData<List<ViewModel>> items = new MediatorLiveData<>();
    public final MediatorLiveData<ToolbarState> toolbar = new MediatorLiveData<>();
    public final MenuLinkClickHandler onLinkClick;
    public final SearchListener searchListener;

    public NavigationMenuViewModel(MenuLinkClickHandler onLinkClick, SearchListener searchListener) {
        this.onLinkClick = onLinkClick;
        this.searchListener = searchListener;
        items.addSource(searchInput, new MenuListUpdater(items, this, 0)::invoke);
        items.addSource(theme, new MenuListUpdater(items, this, 1)::invoke);
        toolbar.addSource(darkMode, new ThemeUpdateListener(toolbar, this)::invoke);
        toolbar.addSource(expanded, new ThemedListMapper(0, toolbar, this)::invoke);
    }

    /**
     * The search box, then per link a section header (a link without a URL) or a link row, then
     * the footer. Nothing until a theme is known.
     */
    public List<ViewModel> buildItems(Theme theme, SearchInput searchInput, List<MenuLink> links, MenuFooter footer) {
        List<ViewModel> rows = new ArrayList<>();
        if (theme == null) {
            return rows;
        }
        if (searchInput != null) {
            rows.add(new SearchViewModel(searchInput, theme, searchListener));
        }
        for (MenuLink link : links != null ? links : Collections.<MenuLink>emptyList()) {
            rows.add(link.linkUrl == null ? new SectionHeaderViewModel(link.title, theme) : new NavigationMenuLinkViewModel(link, theme, onLinkClick));
        }
        if (footer != null) {
            rows.add(new MenuFooterViewModel(new MenuFooterParams(footer, new MenuFooterColors(theme.accentColor, theme.textColor)), onLinkClick));
        }
        return rows;
    }

    /** The toolbar for these flags; a click on it expands or collapses the menu. */
    public static ToolbarState toolbarState(NavigationMenuViewModel menu, boolean expanded, boolean darkMode) {
        return new ToolbarState(expanded, darkMode, () -> {
            menu.expanded.setValue(!expanded);
            return Unit.INSTANCE;
        });
    }
}
