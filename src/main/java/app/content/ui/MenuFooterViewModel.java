/*
 * Precomputes what a menu footer view needs from a MenuFooterParams: the footer HTML parsed into a
 * Spanned, whether a link exists, and the matching text color. All values are fixed at
 * construction, so new footer data or colors need a new view model.
 */
package app.content.ui;

import app.api.MenuFooter;
import app.link.Link;

import android.text.Html;
import android.text.Spanned;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuFooterViewModel extends androidx.lifecycle.ViewModel {
    public final Function1<Link, Unit> onLinkClick;
    public final MenuFooter config;
    public final MenuFooterColors theme;
    public final Spanned contentHtml;
    public final boolean hasLink;
    public final int textColor;

    public MenuFooterViewModel(MenuFooterParams params, Function1<? super Link, Unit> onLinkClick) {
        this.onLinkClick = (Function1<Link, Unit>) onLinkClick;
        this.config = params.footer;
        this.theme = params.colors;
        String html = this.config.siteText;
        // A null siteText leaves contentHtml null instead of producing an empty span.
        this.contentHtml = html != null ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : null;
        boolean linked;
        if (this.config.siteUrl != null) {
            linked = true;
        } else {
            linked = false;
        }

        // hasLink checks only that siteUrl is non-null. A URL that UrlLinkParser cannot parse
        // still counts as linked and gets linkColor, even though MenuFooterLinkResolver then
        // dispatches nothing.
        this.hasLink = linked;
        MenuFooterColors colors = this.theme;
        int color;
        if (this.hasLink) {
            color = colors.linkColor;
        } else {
            color = colors.textColor;
        }

        this.textColor = color;
    }
}
