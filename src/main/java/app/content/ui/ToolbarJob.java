/*
 * Coroutine body that binds the page's toolbar view model into a ToolbarBinding in two steps.
 * First a new ToolbarButtonsBinder binds the buttons. Then PageContentJob.bindChild binds the same
 * view model with the binder registered for its class.
 */
package app.content.ui;

import app.databinding.ToolbarBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Binds the page's toolbar view model: its buttons with ToolbarButtonsBinder, then the toolbar
 * itself with the binder registered for its class.
 */
public final class ToolbarJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PageContentBinder binder;
    public final PageContentViewModel viewModel;
    public final CoroutineScope scope;
    public final ToolbarBinding binding;

    public ToolbarJob(PageContentBinder binder, PageContentViewModel viewModel, CoroutineScope scope, ToolbarBinding binding, Continuation<?> continuation) {
        this.binder = binder;
        this.viewModel = viewModel;
        this.scope = scope;
        this.binding = binding;
    }

    @Override
    public Object invoke(CoroutineScope launched, Continuation<? super Unit> continuation) {
        // Uses the scope given at construction, as PageContentJob does, so button collections
        // belong to that scope.
        new ToolbarButtonsBinder().bind(scope, binding, viewModel.toolbar);
        // Runs after the buttons are bound; if no binder is registered for the toolbar's class,
        // this throws with the buttons already bound.
        PageContentJob.bindChild(binder, scope, binding, viewModel.toolbar);
        return Unit.INSTANCE;
    }
}
