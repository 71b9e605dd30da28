/*
 * Binds a MenuFooterViewModel to a MenuFooterBinding: the root view gets the view model's HTML
 * text and text colour. Only when the view model has a link are the root's clicks collected, each
 * handled by a MenuFooterLinkResolver. Koin lookups resolve through the global context.
 */
package app.content.ui;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.binding.ViewBindings;
import app.binding.ViewModelBinder;
import app.databinding.MenuFooterBinding;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/** Binds the menu footer: its HTML text in its colour, and with a site link, clicks that open it. */
public final class MenuFooterViewModelBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, ViewModel model) {
        // The casts throw ClassCastException if this binder is given any other binding or view
        // model type.
        MenuFooterBinding footerBinding = (MenuFooterBinding) binding;
        MenuFooterViewModel viewModel = (MenuFooterViewModel) model;
        footerBinding.root.setText(viewModel.contentHtml);
        footerBinding.root.setTextColor(viewModel.textColor);
        if (viewModel.hasLink) {
            // Clicks are collected in the caller's coroutineScope, so collection stops when that
            // scope is cancelled; without a link, clicks are never collected.
            ViewBindings.collect(ViewBindings.clicks(footerBinding.root), coroutineScope, new MenuFooterLinkResolver(viewModel, null));
        }
    }
}
