/*
 * Coroutine body that binds a page's body view model into its PageBodyBinding. invoke passes the
 * stored scope, binding and viewModel.body to bindChild. bindChild looks up a factory in the
 * binder's BinderFactory by the child's exact runtime class, obtains a ViewModelBinder from that
 * factory and calls its bind. ToolbarJob reuses bindChild for the toolbar.
 */
package app.content.ui;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.binding.ViewModelBinder;
import app.databinding.PageBodyBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import welbemex.kurogo.content.viewbinding.BinderFactory;

/** Binds the page's body view model into the page body, with the binder registered for its class. */
public final class PageContentJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PageContentBinder binder;
    public final PageContentViewModel viewModel;
    public final CoroutineScope scope;
    public final PageBodyBinding binding;

    public PageContentJob(PageContentBinder binder, PageContentViewModel viewModel, CoroutineScope scope, PageBodyBinding binding, Continuation<?> continuation) {
        this.binder = binder;
        this.viewModel = viewModel;
        this.scope = scope;
        this.binding = binding;
    }

    @Override
    public Object invoke(CoroutineScope launched, Continuation<? super Unit> continuation) {
        // Binds with the scope given at construction rather than the launched coroutine's own
        // scope, so collections started by the child binder belong to that scope.
        bindChild(binder, scope, binding, viewModel.body);
        return Unit.INSTANCE;
    }

    /** Binds a child view model with the binder the registry holds for its exact class. */
    static void bindChild(PageContentBinder binder, CoroutineScope scope, ViewBinding binding, ViewModel child) {
        // The key is getClass(), so a subclass of a registered view model type finds no entry
        // unless its own class is registered.
        Function0<Object> factory = ((BinderFactory) binder.binderFactory.getValue()).getFactories().get(child.getClass());
        // A missing entry fails fast instead of leaving the view unbound: for example, a body
        // whose class has no factory throws IllegalStateException naming that class.
        if (factory == null) {
            throw new IllegalStateException("Unhandled ViewModel type: " + child.getClass());
        }
        ((ViewModelBinder) factory.invoke()).bind(scope, binding, child);
    }
}
