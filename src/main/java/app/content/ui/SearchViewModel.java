/*
 * Carries a SearchInput, its Theme and a listener for the search row. It derives query from the
 * input's placeholder, with an empty-string fallback so the hint is never null. searchInput and
 * theme are null-checked, while listener is stored as given.
 */
package app.content.ui;

import app.api.SearchInput;
import app.theme.Theme;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends androidx.lifecycle.ViewModel {
    public final SearchInput searchInput;
    public final Theme theme;
    public final NavigationMenuViewModel.SearchListener listener;
    public final String query;

    public SearchViewModel(SearchInput searchInput, Theme theme, NavigationMenuViewModel.SearchListener listener) {
        super();
        Intrinsics.checkNotNullParameter(searchInput, "searchInput");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.searchInput = searchInput;
        this.theme = theme;
        this.listener = listener;
        String placeholder = searchInput.placeholder;
        this.query = placeholder != null ? placeholder : "";
    }
}
