/*
 * Binds the toolbar layout, whose root is the app's Toolbar view: root and toolbar name the same
 * object, and bind finds the left, close and menu buttons and the search anchor by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.viewbinding.ViewBinding;
import app.R;
import welbemex.kurogo.views.Toolbar;

/** View binding of layout toolbar: the page toolbar; the root is the toolbar itself. */
public final class ToolbarBinding implements ViewBinding {
    public final Toolbar root;
    public final Toolbar toolbar;
    public final ImageButton leftButton;
    public final ImageButton closeButton;
    public final ImageButton menuButton;
    public final View searchAnchor;

    private ToolbarBinding(Toolbar root, Toolbar toolbar, ImageButton leftButton, ImageButton closeButton, ImageButton menuButton, View searchAnchor) {
        this.root = root;
        this.toolbar = toolbar;
        this.leftButton = leftButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.searchAnchor = searchAnchor;
    }

    @Override
    public Toolbar getRoot() {
        return root;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent sets layout params; addView runs only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View root) {
        // The root is cast to Toolbar for both of its fields; the buttons must be ImageButtons,
        // while the anchor may be any view.
        return new ToolbarBinding((Toolbar) root, (Toolbar) root, root.findViewById(R.id.left_button), root.findViewById(R.id.close_button), root.findViewById(R.id.menu_button), root.findViewById(R.id.search_anchor));
    }
}
