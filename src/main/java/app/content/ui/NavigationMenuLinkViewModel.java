/*
 * Holds the data a navigation menu link row displays, copied from a MenuLink at construction, plus
 * a lazily resolved page link that click handling reads. The icon URL is not stored.
 * getIconImageUrl derives it on demand, returning null when iconUrl is missing or cannot be
 * parsed.
 */
package app.content.ui;

import app.api.MenuLink;
import app.link.UrlLink;
import app.link.UrlLinkParser;
import app.theme.Theme;
import app.util.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationMenuLinkViewModel extends androidx.lifecycle.ViewModel {
    public final MenuLink menuLink;
    public final Theme theme;
    public final MenuLinkClickHandler onClick;
    public final Lazy resolvedPage;
    public final String contentDescription;
    public final String label;
    public final String subtitle;

    public NavigationMenuLinkViewModel(MenuLink menuLink, Theme theme, MenuLinkClickHandler onClick) {
        super();
        Intrinsics.checkNotNullParameter(menuLink, "menuLink");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.menuLink = menuLink;
        this.theme = theme;
        // Unlike menuLink and theme, onClick is stored without a null check.
        this.onClick = onClick;
        // The page link is resolved on first access, not here, so a row that is never clicked
        // never resolves it.
        this.resolvedPage = LazyKt.lazy(new LazyInitializer(this, 2));
        this.contentDescription = menuLink.iconImageDescription;
        String text = menuLink.title;
        this.label = text;
        text = menuLink.subtitle;
        this.subtitle = text;
    }

    public final String getIconImageUrl() {
        String icon = this.menuLink.iconUrl;
        if (icon != null) {
            UrlLink link = UrlLinkParser.parse(icon);
            if (link != null) {
                // The returned value is the parsed link's image URL, not iconUrl itself.
                return link.imageUrl();
            }
        }

        return null;
    }
}
