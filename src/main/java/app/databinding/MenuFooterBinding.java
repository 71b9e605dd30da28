/*
 * Binds the menu_footer layout, whose root is the footer TextView, so bind needs no id lookups and
 * only casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout menu_footer: the menu footer's text; the root is the TextView. */
public final class MenuFooterBinding implements ViewBinding {
    public final TextView root;

    private MenuFooterBinding(TextView root) {
        this.root = root;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static MenuFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; when attachToParent is true it must be
        // non-null, since the view is added by hand.
        View root = inflater.inflate(R.layout.menu_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuFooterBinding bind(View root) {
        return new MenuFooterBinding((TextView) root);
    }
}
