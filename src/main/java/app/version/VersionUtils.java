/*
 * Orders two version strings and returns a negative, zero or positive result.
 */
package app.version;

/**
 * Compares dotted version strings part by part as numbers; a missing part counts as 0.
 */
public final class VersionUtils {
    public static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            // Past the end of the shorter string, parts read as 0, so 1.2 equals 1.2.0; 1.10 sorts
            // after 1.9 because 10 > 9.
            int l = i < left.length ? part(left[i]) : 0;
            int r = i < right.length ? part(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int part(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number, such as beta, compares as 0.
            return 0;
        }
    }
}
