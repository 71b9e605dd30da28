package app.util;

/**
 * URL building helpers.
 */
public final class UrlUtils {
    /** Appends name and suffix to sb and returns the result. */
    public static String build(StringBuilder sb, String name, String suffix) {
        return sb.append(name).append(suffix).toString();
    }
}
