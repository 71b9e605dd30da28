package app.content.ui;

import android.view.View;
import android.widget.TextView;

import app.binding.ViewModelBinder;
import app.databinding.SectionHeaderBinding;
import app.theme.Spacing;
import app.theme.Theme;

public final class SectionHeaderViewBinder implements ViewModelBinder {
    @Override
    public final Q0.j_2 c() {
        return r6.a_2.a_3.a();
    }

    @Override
    public final void bind(E4.G_2 coroutineScope, C0.a_2 binding, androidx.lifecycle.u0_2 model) {
        SectionHeaderBinding headerBinding = (SectionHeaderBinding) binding;
        SectionHeaderViewModel viewModel = (SectionHeaderViewModel) model;
        v4.k_2.e(coroutineScope, "coroutineScope");
        v4.k_2.e(headerBinding, "binding");
        v4.k_2.e(viewModel, "viewModel");
        TextView sectionTitleView = headerBinding.title;
        String title = viewModel.title;
        sectionTitleView.setText(title);
        Theme theme = viewModel.theme;
        headerBinding.root.setBackgroundColor(theme.headerBackgroundColor);
        View sectionHeaderSpacer = headerBinding.sectionHeaderSpacer;
        v4.k_2.d(sectionHeaderSpacer, "sectionHeaderSpacer");
        Spacing themeUnit = theme.headerSpacing;
        // The spacer height and the title's top padding both use three times headerSpacing.top; a
        // top of 4 gives 12.
        sectionHeaderSpacer.setMinimumHeight(themeUnit.top * 3);
        sectionTitleView.setTextColor(theme.textColor);
        sectionTitleView.setPadding(themeUnit.left, themeUnit.top * 3, themeUnit.right, themeUnit.bottom);
        // Spacer and title are mutually exclusive. A non-empty title shows only the title, and a
        // null or empty title shows only the spacer.
        int spacerVisibility = title != null && title.length() != 0 ? 8 : 0;
        sectionHeaderSpacer.setVisibility(spacerVisibility);
        int titleVisibility;
        if (title != null && title.length() != 0) {
            titleVisibility = 0;
        } else {
            titleVisibility = 8;
        }

        sectionTitleView.setVisibility((int)titleVisibility);
    }
}
