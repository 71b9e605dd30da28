package app.content.ui;

import app.api.SearchInput;
import app.theme.Theme;

public final class SearchViewModel extends androidx.lifecycle.u0_2 {
    public final SearchInput searchInput;
    public final Theme theme;
    public final NavigationMenuViewModel.SearchListener listener;
    /**
     * Used as the query hint. A null placeholder becomes "", so query is never null.
     */
    public final String query;

    public SearchViewModel(SearchInput searchInput, Theme theme, NavigationMenuViewModel.SearchListener listener) {
        super();
        v4.k_2.e(searchInput, "searchInput");
        v4.k_2.e(theme, "theme");
        this.searchInput = searchInput;
        this.theme = theme;
        this.listener = listener;
        String placeholder = searchInput.placeholder;
        this.query = placeholder != null ? placeholder : "";
    }
}
