package app.content.ui;

import app.theme.Spacing;
import app.theme.Theme;

/** A menu theme with distinct values, for the content-ui tests. */
final class MenuTestThemes {
    static Theme theme() {
        return new Theme(0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004, 0xFF000005, 0xFF000006, 0xFF000007, 20f, 14f,
                new Spacing(1, 2, 3, 4), new Spacing(5, 6, 7, 8), new Spacing(9, 4, 11, 12));
    }
}
