/*
 * Singleton function object that inflates a ToolbarBinding from an inflater, a parent and an
 * attach flag, so inflation can be passed around as a value.
 */
package app.content.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ToolbarBinding;
import kotlin.jvm.functions.Function3;

/** ToolbarBinding::inflate, for ViewBindings.inflateInto. */
public final class ToolbarBindingFactory implements Function3<LayoutInflater, ViewGroup, Boolean, ToolbarBinding> {
    /**
     * It holds no state, so one shared instance suffices.
     */
    public static final ToolbarBindingFactory INSTANCE = new ToolbarBindingFactory();

    @Override
    public ToolbarBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        // With attachToParent false, the parent only supplies layout parameters and the view is
        // not added to it.
        return ToolbarBinding.inflate(inflater, parent, attachToParent);
    }
}
