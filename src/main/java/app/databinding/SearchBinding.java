/*
 * Binds the search layout, whose root view is itself the AppCompat SearchView, so no child lookup
 * is needed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout search: the menu search box; the root is the SearchView. */
public final class SearchBinding implements ViewBinding {
    public final SearchView root;
    public final SearchView searchView;

    private SearchBinding(SearchView root, SearchView searchView) {
        this.root = root;
        this.searchView = searchView;
    }

    @Override
    public SearchView getRoot() {
        return root;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; with attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View root) {
        // Both fields point at the same SearchView, so either can be used.
        return new SearchBinding((SearchView) root, (SearchView) root);
    }
}
