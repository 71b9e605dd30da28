/*
 * Binds one navigation_menu_link row: inflate builds it and optionally adds it to the parent, and
 * bind casts the root to LinearLayout and finds the icon, title, subtitle and content views by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout navigation_menu_link: one menu link row. */
public final class NavigationMenuLinkBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final LinearLayout content;

    private NavigationMenuLinkBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle, LinearLayout content) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static NavigationMenuLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent shape the layout params while the caller
        // decides whether to add the row.
        View root = inflater.inflate(R.layout.navigation_menu_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NavigationMenuLinkBinding bind(View root) {
        // The cast fails if the layout's root is not a LinearLayout; findViewById gives null for
        // an id the row lacks.
        return new NavigationMenuLinkBinding((LinearLayout) root, root.findViewById(R.id.icon), root.findViewById(R.id.title), root.findViewById(R.id.subtitle), root.findViewById(R.id.content));
    }
}
