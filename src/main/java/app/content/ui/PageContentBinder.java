/*
 * Binds a page screen. It inflates a page body and a toolbar into their containers and launches
 * one coroutine for each in the given scope, passing this binder, the view model and the new
 * binding. The toolbar container's visibility follows showToolbar, but the toolbar is inflated and
 * its job launched in both cases. binderFactory is looked up in Koin only on first access and then
 * reused.
 */
package app.content.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.binding.ViewBindings;
import app.binding.ViewModelBinder;
import welbemex.kurogo.content.viewbinding.BinderFactory;
import app.databinding.PageBodyBinding;
import app.databinding.PageContentBinding;
import app.databinding.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.component.KoinScopeComponent;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class PageContentBinder implements ViewModelBinder {

    /**
     * Built from BinderFactoryLookup, which resolves a BinderFactory.
     */
    public final Lazy binderFactory = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BinderFactoryLookup());

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, androidx.lifecycle.ViewModel viewModel) {
        PageContentBinding pageContentViewBinding = (PageContentBinding)binding;
        PageContentViewModel pageContentViewModel = (PageContentViewModel)viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(pageContentViewBinding, "binding");
        Intrinsics.checkNotNullParameter(pageContentViewModel, "viewModel");
        // A null inflation result throws at the check below, before any coroutine is launched.
        ViewBinding inflated = ViewBindings.inflateInto(pageContentViewBinding.contentContainer, PageBodyBindingFactory.INSTANCE);
        Intrinsics.checkNotNull(inflated);
        PageBodyBinding pageBodyBinding = (PageBodyBinding)(inflated);
        // CoroutineStart.DEFAULT only schedules the job here. It may run after bind returns, and
        // the toolbar setup below does not wait for it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageContentJob(this, pageContentViewModel, coroutineScope, pageBodyBinding, null));
        FrameLayout frameLayout = pageContentViewBinding.toolbarContainer;
        // Hiding the container hides the toolbar, yet the toolbar is still inflated and bound
        // while hidden.
        frameLayout.setVisibility(pageContentViewModel.showToolbar ? View.VISIBLE : View.GONE);
        inflated = ViewBindings.inflateInto(frameLayout, ToolbarBindingFactory.INSTANCE);
        Intrinsics.checkNotNull(inflated);
        ToolbarBinding toolbarBinding = (ToolbarBinding)(inflated);

        // Both jobs share coroutineScope, so cancelling it stops body and toolbar work together.
        BuildersKt.launch(
                coroutineScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new ToolbarJob(this, pageContentViewModel, coroutineScope, toolbarBinding, null)
        );
    }

    /**
     * Declared as an inner class so it can reach the enclosing binder for the KoinScopeComponent
     * check.
     */
    final class BinderFactoryLookup extends Lambda implements Function0 {
        public BinderFactoryLookup() {
            super(0);
        }

        /**
         * Runs once, through the lazy field. Koin's get throws when no BinderFactory definition
         * exists in the chosen scope.
         */
        @Override
        public final Object invoke() {
            PageContentBinder binder = PageContentBinder.this;
            // Resolves the BinderFactory registry through KoinScopeComponent when this binder implements it,
            // otherwise through the root scope.
            return ((Object) binder instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) binder).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(JvmClassMappingKt.getKotlinClass(BinderFactory.class), null, null);
        }
    }
}
