package app.content.ui;

import app.api.MenuFooter;

/** What the menu footer shows, and in which colours. */
public final class MenuFooterParams {
    public final MenuFooter footer;
    public final MenuFooterColors colors;

    public MenuFooterParams(MenuFooter footer, MenuFooterColors colors) {
        this.footer = footer;
        this.colors = colors;
    }
}
