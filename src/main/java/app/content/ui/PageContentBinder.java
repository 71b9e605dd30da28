package app.content.ui;

import android.widget.FrameLayout;

import app.binding.ViewBindings;
import app.binding.ViewModelBinder;
import app.binding.ViewModelBinderRegistry;
import app.databinding.PageBodyBinding;
import app.databinding.PageContentBinding;
import app.databinding.ToolbarBinding;

/**
 * Binds a page view model into its container. It inflates the page body and the toolbar, then
 * starts one job for each in the given scope, so both jobs end with that scope.
 */
public final class PageContentBinder implements ViewModelBinder {

    /**
     * Built from DependencyFactory, which resolves a ViewModelBinderRegistry.
     */
    public final Object lazyDependency = B4.h_2.q(new DependencyFactory());

    @Override
    public final Q0.j_2 c() {
        return r6.a_2.a_3.a();
    }

    @Override
    public final void bind(E4.G_2 coroutineScope, C0.a_2 binding, androidx.lifecycle.u0_2 viewModel) {
        PageContentBinding pageContentViewBinding = (PageContentBinding)binding;
        PageContentViewModel pageContentViewModel = (PageContentViewModel)viewModel;
        v4.k_2.e(coroutineScope, "coroutineScope");
        v4.k_2.e(pageContentViewBinding, "binding");
        v4.k_2.e(pageContentViewModel, "viewModel");
        // The body is inflated before its job is launched, because PageContentJob is handed the
        // body binding.
        C0.a_2 inflated = ViewBindings.inflateInto(pageContentViewBinding.contentContainer, PageBodyBindingFactory.INSTANCE, 6);
        v4.k_2.b(inflated);
        PageBodyBinding pageBodyBinding = (PageBodyBinding)(inflated);
        E4.g_2.k(coroutineScope, null, null, new PageContentJob(this, pageContentViewModel, coroutineScope, pageBodyBinding, null), 3);
        FrameLayout frameLayout = pageContentViewBinding.toolbarContainer;
        // 0 shows the toolbar and 8 (GONE) hides it without taking space. The toolbar is still
        // inflated and its job still runs when hidden.
        frameLayout.setVisibility(pageContentViewModel.showToolbar ? 0 : 8);
        inflated = ViewBindings.inflateInto(frameLayout, ToolbarBindingFactory.INSTANCE, 6);
        v4.k_2.b(inflated);
        ToolbarBinding toolbarBinding = (ToolbarBinding)(inflated);

        E4.g_2.k(
                coroutineScope,
                null,
                null,
                new ToolbarJob(this, pageContentViewModel, coroutineScope, toolbarBinding, null),
                3
        );
    }

    final class DependencyFactory extends v4.l_2 implements u4.a_2 {
        public DependencyFactory() {
            super(0);
        }

        @Override
        public final Object b() {
            PageContentBinder binder = PageContentBinder.this;
            // Resolves ViewModelBinderRegistry through r6.b_2 when this binder implements it,
            // otherwise through r6.a_2.a_3.
            return ((Object) binder instanceof r6.b_2 ? ((r6.b_2) (Object) binder).a() : ((A6.b_2) r6.a_2.a_3.a().a).b)
                    .a(v4.t_2.a(ViewModelBinderRegistry.class), null);
        }
    }
}
