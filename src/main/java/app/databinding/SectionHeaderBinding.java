/*
 * Binds the section_header layout: a LinearLayout root with a spacer view and a title TextView,
 * both looked up by id in bind after inflate optionally attaches the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.R;

/** View binding of layout section_header: a menu section header. */
public final class SectionHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final View sectionHeaderSpacer;
    public final TextView title;

    private SectionHeaderBinding(LinearLayout root, View sectionHeaderSpacer, TextView title) {
        this.root = root;
        this.sectionHeaderSpacer = sectionHeaderSpacer;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params without attaching; addView attaches only on request.
        View root = inflater.inflate(R.layout.section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SectionHeaderBinding bind(View root) {
        // The spacer is typed as a plain View, so any view type in the layout fits; a missing id
        // gives null.
        return new SectionHeaderBinding((LinearLayout) root, root.findViewById(R.id.section_header_spacer), root.findViewById(R.id.title));
    }
}
