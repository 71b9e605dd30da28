/*
 * Load result that carries a JSON body as text; equality and hashing depend only on that text.
 */
package app.api;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedJson<T> extends LoadResult<T> {
    public final String json;

    public LoadedJson(String json) {
        this.json = json;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof LoadedJson) && Intrinsics.areEqual(this.json, ((LoadedJson) obj).json);
    }

    /**
     * Assumes json is non-null: a null value would throw NullPointerException here, although
     * equals accepts it.
     */
    public final int hashCode() {
        return this.json.hashCode();
    }

    public final String toString() {
        return "LoadedJson(json=" + this.json + ")";
    }
}
