/*
 * Binds a section header. It sets the title text and colors from the Theme and shows either the
 * title or a spacer, never both. With a non-empty title, the spacer is gone and the title is
 * visible. With a null or empty title, the title is gone and the spacer is shown at three times
 * the header's top spacing.
 */
package app.content.ui;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewModelBinder;
import app.databinding.SectionHeaderBinding;
import app.theme.Spacing;
import app.theme.Theme;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class SectionHeaderViewBinder implements ViewModelBinder {
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding binding, androidx.lifecycle.ViewModel model) {
        SectionHeaderBinding headerBinding = (SectionHeaderBinding) binding;
        SectionHeaderViewModel viewModel = (SectionHeaderViewModel) model;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(headerBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        TextView sectionTitleView = headerBinding.title;
        String title = viewModel.title;
        sectionTitleView.setText(title);
        Theme theme = viewModel.theme;
        headerBinding.root.setBackgroundColor(theme.headerBackgroundColor);
        View sectionHeaderSpacer = headerBinding.sectionHeaderSpacer;
        Intrinsics.checkNotNullExpressionValue(sectionHeaderSpacer, "sectionHeaderSpacer");
        Spacing spacing = theme.headerSpacing;
        // The spacer's minimum height equals the title's top padding, so a header without a title
        // keeps the same top gap. With top = 8, both are 24 px.
        sectionHeaderSpacer.setMinimumHeight(spacing.top * 3);
        sectionTitleView.setTextColor(theme.textColor);
        sectionTitleView.setPadding(spacing.left, spacing.top * 3, spacing.right, spacing.bottom);
        // Spacer and title visibility come from the same test in opposite senses, so exactly one
        // of the two is shown.
        int spacerVisibility = title != null && title.length() != 0 ? View.GONE : View.VISIBLE;
        sectionHeaderSpacer.setVisibility(spacerVisibility);
        int titleVisibility;
        if (title != null && title.length() != 0) {
            titleVisibility = View.VISIBLE;
        } else {
            titleVisibility = View.GONE;
        }

        sectionTitleView.setVisibility(titleVisibility);
    }
}
