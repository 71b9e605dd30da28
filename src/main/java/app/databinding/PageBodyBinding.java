/*
 * Binds the page_body layout; the FrameLayout root is the single bound view, so bind is just a
 * cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout page_body: a page's body; its binder fills the root. */
public final class PageBodyBinding implements ViewBinding {
    public final FrameLayout root;

    private PageBodyBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PageBodyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens by hand after inflating, so with attachToParent true the parent must
        // be non-null.
        View root = inflater.inflate(R.layout.page_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PageBodyBinding bind(View root) {
        // Throws ClassCastException when the root is not a FrameLayout.
        return new PageBodyBinding((FrameLayout) root);
    }
}
