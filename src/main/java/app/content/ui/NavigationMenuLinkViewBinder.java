package app.content.ui;

import android.content.res.ColorStateList;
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

/**
 * Binds one menu link row: the click handler, title and subtitle, the optional icon, pressed-state
 * title colors, and padding chosen by whether an icon is shown.
 */
public final class NavigationMenuLinkViewBinder implements ViewModelBinder {
    @Override
    public final Q0.j_2 c() {
        return r6.a_2.a_3.a();
    }

    @Override
    public final void bind(E4.G_2 coroutineScope, C0.a_2 binding, androidx.lifecycle.u0_2 viewModel) {
        NavigationMenuLinkBinding viewBinding = (NavigationMenuLinkBinding) binding;
        NavigationMenuLinkViewModel viewModelInstance = (NavigationMenuLinkViewModel) viewModel;
        v4.k_2.e(coroutineScope, "coroutineScope");
        v4.k_2.e(viewBinding, "binding");
        ImageView linkIcon = viewBinding.icon;
        v4.k_2.e(viewModelInstance, "viewModel");
        View rootView = viewBinding.root;
        v4.k_2.d(rootView, "getRoot(...)");
        ViewBindings.collect(ViewBindings.clicks(rootView), coroutineScope, new NavigationMenuLinkCollector(viewModelInstance, null));
        TextView textView = viewBinding.title;
        textView.setText(viewModelInstance.label);
        TextView subtitleTextView = viewBinding.subtitle;
        subtitleTextView.setText(viewModelInstance.subtitle);
        // A null subtitle hides the view (8, GONE). An empty string still shows it.
        subtitleTextView.setVisibility(viewModelInstance.subtitle != null ? 0 : 8);
        // Icon visibility, the loaded image and the padding choice all depend on getLinkTitle,
        // which parses iconUrl again on each call.
        linkIcon.setVisibility(viewModelInstance.getLinkTitle() != null ? 0 : 8);
        linkIcon.setContentDescription(viewModelInstance.contentDescription);
        ImageLoader.load(linkIcon, viewModelInstance.getLinkTitle(), 28);
        Theme themeData = viewModelInstance.theme;
        rootView.setBackgroundColor(themeData.backgroundColor);
        int[] colors = new int[]{themeData.pressedColor, themeData.accentColor};
        // The two arrays match by index. Pressed uses pressedColor. The empty state set matches
        // any state, so it must stay last or it would hide the pressed color.
        int[][] states = new int[][]{{android.R.attr.state_pressed}, new int[0]};

        ColorStateList textColors = new ColorStateList(states, colors);
        textView.setTextColor(textColors);
        // Unit 0 is pixels, so both theme text sizes are raw pixel values.
        textView.setTextSize(0, themeData.textSize);
        subtitleTextView.setTextColor(themeData.subtitleColor);
        subtitleTextView.setTextSize(0, themeData.subtitleTextSize);
        Spacing spacing;
        if (viewModelInstance.getLinkTitle() != null) {
            spacing = themeData.iconSpacing;
        } else {
            spacing = themeData.textSpacing;
        }

        ViewPadding.apply(viewBinding.content, spacing);
    }
}
