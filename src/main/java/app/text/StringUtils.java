/*
 * Concatenates strings in order; a null part appends "null", and no parts give an empty string.
 */
package app.text;

/**
 * String helpers.
 */
public final class StringUtils {
    /** Concatenates the parts. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
