/*
 * Connects a toolbar's views to its ToolbarViewModel within the given coroutine scope. Appearance
 * is observed through observeLatest. The left, close and menu buttons each get a state observer
 * and a click collector, and the search anchor gets a click collector plus a
 * ViewModelClickListener. Every subscription runs in coroutineScope, so cancelling the scope
 * detaches them all.
 */
package app.content.ui;

import android.view.View;
import android.widget.ImageButton;

import app.binding.ViewBindings;
import app.binding.ViewModelBinder;
import app.binding.ViewModelClickListener;
import app.databinding.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class ToolbarButtonsBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, androidx.lifecycle.ViewModel viewModel) {
        ToolbarBinding viewBinding = (ToolbarBinding) binding;
        ToolbarViewModel viewModelInstance = (ToolbarViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModelInstance, "viewModel");
        // The appearance collector receives the whole binding, while each state collector receives
        // only its own button.
        ViewBindings.observeLatest(viewModelInstance.appearance, coroutineScope, new ToolbarAppearanceCollector(viewBinding, null));
        ImageButton leftButton = viewBinding.leftButton;
        // State collectors hold the button they update, and click collectors hold the view model
        // they call into.
        ViewBindings.observe(viewModelInstance.leftButtonState, coroutineScope, new LeftButtonStateCollector(leftButton, null));
        ViewBindings.collect(ViewBindings.clicks(leftButton), coroutineScope, new LeftButtonClickCollector(viewModelInstance, null));
        ImageButton closeButton = viewBinding.closeButton;
        ViewBindings.observe(viewModelInstance.closeButtonState, coroutineScope, new CloseButtonStateCollector(closeButton, null));
        ViewBindings.collect(ViewBindings.clicks(closeButton), coroutineScope, new CloseButtonClickCollector(viewModelInstance, null));
        View searchAnchor = viewBinding.searchAnchor;
        ViewBindings.collect(ViewBindings.clicks(searchAnchor), coroutineScope, new SearchAnchorClickCollector(viewModelInstance, null));
        searchAnchor.setOnClickListener(new ViewModelClickListener(viewModelInstance, 1));
        ImageButton menuButton = viewBinding.menuButton;
        ViewBindings.observe(viewModelInstance.menuButtonState, coroutineScope, new MenuButtonStateCollector(menuButton, null));
        ViewBindings.collect(ViewBindings.clicks(menuButton), coroutineScope, new MenuButtonClickCollector(viewModelInstance, null));
    }
}
