package app.content.ui;

/** The footer text's colour with a site link and without one. */
public final class MenuFooterColors {
    public final int linkColor;
    public final int textColor;

    public MenuFooterColors(int linkColor, int textColor) {
        this.linkColor = linkColor;
        this.textColor = textColor;
    }
}
