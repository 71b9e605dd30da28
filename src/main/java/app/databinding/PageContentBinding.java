/*
 * Binds the page_content layout: a LinearLayout root holding two FrameLayout slots, one for the
 * toolbar and one for the content, found by id when binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout page_content: a page screen: the toolbar above the page body. */
public final class PageContentBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout toolbarContainer;
    public final FrameLayout contentContainer;

    private PageContentBinding(LinearLayout root, FrameLayout toolbarContainer, FrameLayout contentContainer) {
        this.root = root;
        this.toolbarContainer = toolbarContainer;
        this.contentContainer = contentContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PageContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only supplies layout params; the optional addView below
        // then attaches it.
        View root = inflater.inflate(R.layout.page_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageContentBinding bind(View root) {
        // Each container comes from findViewById, which yields null for an id the layout lacks;
        // the root cast fails for any other root type.
        return new PageContentBinding((LinearLayout) root, root.findViewById(R.id.toolbar_container), root.findViewById(R.id.content_container));
    }
}
