/*
 * Request for the site-lookup call, carrying optional query parameters where each key maps to a
 * list of values. The no-argument constructor leaves the parameters null.
 */
package app.api;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LocateSiteApiRequest extends ApiRequest {
    public final Map<String, List<String>> params;

    public LocateSiteApiRequest(Map<String, ? extends List<String>> params) {
        // The double cast only widens the wildcard element type to List<String>. The given map
        // itself is stored, not a copy of it.
        this.params = (Map<String, List<String>>) (Map) params;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LocateSiteApiRequest) && Intrinsics.areEqual(this.params, ((LocateSiteApiRequest) obj).params);
    }

    /**
     * A null map hashes to 0, in line with equals, where two null maps compare equal.
     */
    public final int hashCode() {
        Map<String, List<String>> map = this.params;
        if (map == null) {
            return 0;
        }
        return map.hashCode();
    }

    public final String toString() {
        return "LocateSiteApiRequest(params=" + this.params + ")";
    }

    /**
     * Passes null, so params is null rather than an empty map.
     */
    public LocateSiteApiRequest() {
        this(null);
    }
}
