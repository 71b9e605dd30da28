/*
 * Holds a section header's non-null Theme and an optional title. SectionHeaderViewBinder shows a
 * spacer instead of the title when the title is null or empty.
 */
package app.content.ui;

import app.theme.Theme;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderViewModel extends androidx.lifecycle.ViewModel {
    public final Theme theme;
    public final String title;

    public SectionHeaderViewModel(String title, Theme theme) {
        super();
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.theme = theme;
        this.title = title;
    }
}
