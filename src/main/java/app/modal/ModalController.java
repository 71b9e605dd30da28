/*
 * Groups a content fragment's dependency holder and entry with a source flow and a defaults flow,
 * all fixed at construction, plus an active flag.
 */
package app.modal;

import app.content.ContentFragment;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Shows modal content from its payload flows while active.
 */
public final class ModalController {
    public final ContentFragment.DependencyHolder holder;
    public final Flow<?> source;
    public final Flow<?> defaults;
    public final ContentFragment.DependencyEntry entry;
    /**
     * Starts false; collectors of this StateFlow receive its latest value.
     */
    public final MutableStateFlow<Boolean> active = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public ModalController(ContentFragment.DependencyHolder holder, Flow<?> source, Flow<?> defaults,
                           ContentFragment.DependencyEntry entry) {
        this.holder = holder;
        this.source = source;
        this.defaults = defaults;
        this.entry = entry;
    }
}
