/*
 * Holds six endpoint strings as an immutable value: site config, menus, site lookup, device
 * registration, device removal and outbound link. Equality, hashing and the text form all go field
 * by field, and every field may be null. equals, hashCode and toString all accept null fields.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiEndpoints {
    public final String locateSite;
    public final String menus;
    public final String outboundLink;
    public final String registerDevice;
    public final String siteConfig;
    public final String unregisterDevice;

    /**
     * Parameters run siteConfig, menus, locateSite, registerDevice, unregisterDevice,
     * outboundLink, which differs from the field declaration order. equals, hashCode and toString
     * use this constructor order.
     */
    public ApiEndpoints(String siteConfig, String menus, String locateSite, String registerDevice, String unregisterDevice, String outboundLink) {
        this.siteConfig = siteConfig;
        this.menus = menus;
        this.locateSite = locateSite;
        this.registerDevice = registerDevice;
        this.unregisterDevice = unregisterDevice;
        this.outboundLink = outboundLink;
    }

    /**
     * Two instances are equal only when all six fields match. Intrinsics.areEqual treats two nulls
     * as equal and null versus text as different, so no separate null checks are needed.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiEndpoints)) {
            return false;
        }
        ApiEndpoints apiEndpoints = (ApiEndpoints) obj;
        return Intrinsics.areEqual(this.siteConfig, apiEndpoints.siteConfig) && Intrinsics.areEqual(this.menus, apiEndpoints.menus) && Intrinsics.areEqual(this.locateSite, apiEndpoints.locateSite) && Intrinsics.areEqual(this.registerDevice, apiEndpoints.registerDevice) && Intrinsics.areEqual(this.unregisterDevice, apiEndpoints.unregisterDevice) && Intrinsics.areEqual(this.outboundLink, apiEndpoints.outboundLink);
    }

    /**
     * Folds the field hashes in constructor order with multiplier 31, and a null field adds 0. The
     * result is h1·31^5 + h2·31^4 + … + h6, and int overflow wraps silently. For example, all
     * fields null gives 0. It uses the same six fields as equals, so equal instances always hash
     * alike.
     */
    public final int hashCode() {
        String siteConfig = this.siteConfig;
        int siteConfigHash = (siteConfig == null ? 0 : siteConfig.hashCode()) * 31;
        String menus = this.menus;
        int menusHash = (siteConfigHash + (menus == null ? 0 : menus.hashCode())) * 31;
        String locateSite = this.locateSite;
        int locateSiteHash = (menusHash + (locateSite == null ? 0 : locateSite.hashCode())) * 31;
        String registerDevice = this.registerDevice;
        int registerDeviceHash = (locateSiteHash + (registerDevice == null ? 0 : registerDevice.hashCode())) * 31;
        String unregisterDevice = this.unregisterDevice;
        int unregisterDeviceHash = (registerDeviceHash + (unregisterDevice == null ? 0 : unregisterDevice.hashCode())) * 31;
        String outboundLink = this.outboundLink;
        return unregisterDeviceHash + (outboundLink != null ? outboundLink.hashCode() : 0);
    }

    /**
     * Gives text such as "ApiEndpoints(siteConfig=a, menus=null, …)", because StringBuilder.append
     * writes a null field as "null".
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("ApiEndpoints(siteConfig=").append(this.siteConfig).append(", menus=").append(this.menus).append(", locateSite=");
        builder.append(this.locateSite);
        builder.append(", registerDevice=");
        builder.append(this.registerDevice);
        builder.append(", unregisterDevice=");
        builder.append(this.unregisterDevice);
        builder.append(", outboundLink=");
        builder.append(this.outboundLink);
        builder.append(")");
        return builder.toString();
    }
}
