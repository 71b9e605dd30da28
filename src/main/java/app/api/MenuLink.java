/*
 * One menu entry: id, title, subtitle, target URL, and an icon with its description, compared by
 * all six fields. TargetFunction kind 0 copies these fields into a JSON object under the keys id,
 * title, subtitle, url, image and imageAlt.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class MenuLink {
    public final String iconImageDescription;
    public final String iconUrl;
    public final String id;
    public final String linkUrl;
    public final String subtitle;
    public final String title;

    /**
     * All six values are optional; nothing here checks them for null or empty text.
     */
    public MenuLink(String id, String title, String subtitle, String linkUrl, String iconUrl, String iconImageDescription) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.linkUrl = linkUrl;
        this.iconUrl = iconUrl;
        this.iconImageDescription = iconImageDescription;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuLink)) {
            return false;
        }
        MenuLink menuLink = (MenuLink) obj;
        // Equality needs all six fields to match, with null matching only null. Two links with the
        // same id but different titles are therefore distinct.
        return Intrinsics.areEqual(this.id, menuLink.id) && Intrinsics.areEqual(this.title, menuLink.title) && Intrinsics.areEqual(this.subtitle, menuLink.subtitle) && Intrinsics.areEqual(this.linkUrl, menuLink.linkUrl) && Intrinsics.areEqual(this.iconUrl, menuLink.iconUrl) && Intrinsics.areEqual(this.iconImageDescription, menuLink.iconImageDescription);
    }

    /**
     * hash = ((((h(id)·31 + h(title))·31 + h(subtitle))·31 + h(linkUrl))·31 + h(iconUrl))·31 +
     * h(iconImageDescription). A null field gives 0, and overflow wraps silently.
     */
    public final int hashCode() {
        String id = this.id;
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String title = this.title;
        int titleHash = (idHash + (title == null ? 0 : title.hashCode())) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String linkUrl = this.linkUrl;
        int linkUrlHash = (subtitleHash + (linkUrl == null ? 0 : linkUrl.hashCode())) * 31;
        String iconUrl = this.iconUrl;
        int iconUrlHash = (linkUrlHash + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String iconImageDescription = this.iconImageDescription;
        return iconUrlHash + (iconImageDescription != null ? iconImageDescription.hashCode() : 0);
    }

    public final String toString() {
        // Builds the text in three chained stages, listing the fields in constructor order.
        StringBuilder builder = new StringBuilder("MenuLink(id=").append(this.id).append(", title=").append(this.title).append(", subtitle=");
        builder.append(this.subtitle).append(", linkUrl=").append(this.linkUrl).append(", iconUrl=");
        return builder.append(this.iconUrl).append(", iconImageDescription=").append(this.iconImageDescription).append(")").toString();
    }
}
