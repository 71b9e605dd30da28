/*
 * Response of the site-lookup call: a summary string plus prompt data kept as a plain object,
 * compared and hashed by value.
 */
package app.api;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LocateSiteApiResponse {
    public final Object promptData;
    public final String summary;

    /**
     * Arguments come as summary then promptData, the reverse of the order used by equals, hashCode
     * and toString.
     */
    public LocateSiteApiResponse(String summary, Map promptData) {
        this.promptData = promptData;
        this.summary = summary;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LocateSiteApiResponse) {
            LocateSiteApiResponse locateSiteApiResponse = (LocateSiteApiResponse) obj;
            // promptData is dereferenced directly, so it must be non-null for equals and hashCode
            // to work; summary may be null.
            if (this.promptData.equals(locateSiteApiResponse.promptData) && Intrinsics.areEqual(this.summary, locateSiteApiResponse.summary)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: a promptData hash of 2 with a null summary gives 2·31 + 0 = 62.
        int promptDataHash = this.promptData.hashCode() * 31;
        String summary = this.summary;
        return promptDataHash + (summary == null ? 0 : summary.hashCode());
    }

    public final String toString() {
        return "LocateSiteApiResponse(promptData=" + this.promptData + ", summary=" + this.summary + ")";
    }
}
