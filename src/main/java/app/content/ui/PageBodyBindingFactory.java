/*
 * Singleton function object that inflates a PageBodyBinding from an inflater, a parent and an
 * attach flag, so inflation can be passed around as a value.
 */
package app.content.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.PageBodyBinding;
import kotlin.jvm.functions.Function3;

/** PageBodyBinding::inflate, for ViewBindings.inflateInto. */
public final class PageBodyBindingFactory implements Function3<LayoutInflater, ViewGroup, Boolean, PageBodyBinding> {
    /**
     * It holds no state, so one shared instance suffices.
     */
    public static final PageBodyBindingFactory INSTANCE = new PageBodyBindingFactory();

    @Override
    public PageBodyBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout parameters and the view is
        // not added to it.
        return PageBodyBinding.inflate(inflater, parent, attachToParent);
    }
}
