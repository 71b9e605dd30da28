package app.content.ui;

import app.theme.Theme;

public final class SectionHeaderViewModel extends androidx.lifecycle.u0_2 {
    public final Theme theme;
    public final String title;

    public SectionHeaderViewModel(String title, Theme theme) {
        super();
        v4.k_2.e(theme, "theme");
        this.theme = theme;
        // Only theme is checked, not title. The binder treats a null or empty title as absent.
        this.title = (String)(E4.K.e(title));
    }
}
