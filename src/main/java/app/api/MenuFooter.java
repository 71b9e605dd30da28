/*
 * Footer content for a menu: optional HTML, a site label and URL, and an optional height. It is a
 * value type with field-wise equality, hashing and text form.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class MenuFooter {
    public final String html;
    public final Integer height;
    public final String siteText;
    public final String siteUrl;

    /**
     * height is a boxed Integer, so an absent height stays null rather than becoming 0.
     */
    public MenuFooter(String html, String siteText, String siteUrl, Integer height) {
        this.html = html;
        this.siteText = siteText;
        this.siteUrl = siteUrl;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuFooter)) {
            return false;
        }
        MenuFooter menuFooter = (MenuFooter) obj;
        // height is compared as Integer objects through areEqual, so a height of 0 and a null
        // height are not equal.
        return Intrinsics.areEqual(this.html, menuFooter.html) && Intrinsics.areEqual(this.siteText, menuFooter.siteText) && Intrinsics.areEqual(this.siteUrl, menuFooter.siteUrl) && Intrinsics.areEqual(this.height, menuFooter.height);
    }

    /**
     * Chains the hashes with multiplier 31 in the order html, siteText, siteUrl, height. Each null
     * adds 0, so an all-null footer hashes to 0.
     */
    public final int hashCode() {
        String html = this.html;
        int htmlHash = (html == null ? 0 : html.hashCode()) * 31;
        String siteText = this.siteText;
        int siteTextHash = (htmlHash + (siteText == null ? 0 : siteText.hashCode())) * 31;
        String siteUrl = this.siteUrl;
        int siteUrlHash = (siteTextHash + (siteUrl == null ? 0 : siteUrl.hashCode())) * 31;
        Integer height = this.height;
        return siteUrlHash + (height != null ? height.hashCode() : 0);
    }

    public final String toString() {
        // Null fields print as "null", and height prints as its number.
        StringBuilder builder = new StringBuilder("MenuFooter(html=").append(this.html).append(", siteText=").append(this.siteText).append(", siteUrl=");
        builder.append(this.siteUrl);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(")");
        return builder.toString();
    }
}
