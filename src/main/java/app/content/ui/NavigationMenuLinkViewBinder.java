/*
 * Binds one navigation menu link row. Root clicks are forwarded to NavigationMenuLinkCollector
 * within the given scope, title and subtitle are filled in, the icon is shown and loaded, and the
 * row is styled from the view model's Theme. Text, visibility and colors are set once per bind.
 * Only the click collection keeps running, for as long as coroutineScope is active. getKoin
 * returns the global Koin instance, which throws if Koin has not been started.
 */
package app.content.ui;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.binding.ViewBindings;
import app.binding.ViewModelBinder;
import app.databinding.NavigationMenuLinkBinding;
import app.theme.Spacing;
import app.theme.Theme;
import app.view.ViewPadding;
import app.widget.ImageLoader;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class NavigationMenuLinkViewBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, androidx.lifecycle.ViewModel viewModel) {
        NavigationMenuLinkBinding viewBinding = (NavigationMenuLinkBinding) binding;
        NavigationMenuLinkViewModel viewModelInstance = (NavigationMenuLinkViewModel) viewModel;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        ImageView linkIcon = viewBinding.icon;
        Intrinsics.checkNotNullParameter(viewModelInstance, "viewModel");
        View rootView = viewBinding.root;
        Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
        // Collection is tied to coroutineScope, so clicks stop reaching the view model once that
        // scope is cancelled.
        ViewBindings.collect(ViewBindings.clicks(rootView), coroutineScope, new NavigationMenuLinkCollector(viewModelInstance, null));
        TextView titleView = viewBinding.title;
        titleView.setText(viewModelInstance.label);
        TextView subtitleTextView = viewBinding.subtitle;
        subtitleTextView.setText(viewModelInstance.subtitle);
        // The subtitle view is hidden only when the subtitle is null.
        subtitleTextView.setVisibility(viewModelInstance.subtitle != null ? View.VISIBLE : View.GONE);
        // Icon visibility, the loaded image and the padding choice all depend on getIconImageUrl,
        // which parses iconUrl again on each call.
        linkIcon.setVisibility(viewModelInstance.getIconImageUrl() != null ? View.VISIBLE : View.GONE);
        linkIcon.setContentDescription(viewModelInstance.contentDescription);
        ImageLoader.load(linkIcon, viewModelInstance.getIconImageUrl(), 28);
        Theme themeData = viewModelInstance.theme;
        rootView.setBackgroundColor(themeData.backgroundColor);
        // ColorStateList matches state sets in order. The pressed set picks pressedColor, and the
        // empty set matches every other state with accentColor, so the empty entry must stay last.
        int[] colors = new int[]{themeData.pressedColor, themeData.accentColor};
        int[][] states = new int[][]{{android.R.attr.state_pressed}, new int[0]};

        ColorStateList textColors = new ColorStateList(states, colors);
        titleView.setTextColor(textColors);
        // Theme sizes are already in pixels, and COMPLEX_UNIT_PX keeps them from being scaled
        // again as sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, themeData.textSize);
        subtitleTextView.setTextColor(themeData.subtitleColor);
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, themeData.subtitleTextSize);
        Spacing spacing;
        // Rows with an icon use iconSpacing and text-only rows use textSpacing, matching the icon
        // visibility chosen above from the same URL test.
        if (viewModelInstance.getIconImageUrl() != null) {
            spacing = themeData.iconSpacing;
        } else {
            spacing = themeData.textSpacing;
        }

        ViewPadding.apply(viewBinding.content, spacing);
    }
}
