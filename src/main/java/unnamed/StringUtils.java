/*
 * Static string helpers: a hash and an empty check.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils {


    public static int javaHash(String str) {
        int h = 0;
        if (str.length() > 0) {
            char val[] = str.toCharArray();
            for (int i = 0; i < val.length; i++) {
                // Uses the same recurrence as String.hashCode: for "ab", h = 31*97 + 98 = 3105;
                // overflow wraps silently, and a null str throws.
                h = 31 * h + val[i];
            }
        }
        return h;
    }

    private static final Pattern SPACE_PATTERN = Pattern.compile("([\t\r\n])+");

    public static boolean isEmpty(String str) {
        // True for null or a zero-length string; a whitespace-only string counts as non-empty.
        return str == null || str.length() <= 0;
    }
}
