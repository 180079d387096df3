/*
 * Converts strings to ints with fallbacks instead of exceptions: parseIntOr needs an integer
 * literal, while parseIntSafe accepts any decimal text and truncates it.
 */
package app.parse;

import android.text.TextUtils;

public class ParseUtils {

    public static int parseIntOr(String value, int orValue) {
        if (TextUtils.isEmpty(value)) {
            return orValue;
        }
        int ret = orValue;
        try {
            ret = Integer.parseInt(value);
        } catch (Exception e) {

        }
        return ret;
    }


    public static int parseIntSafe(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            // Truncates toward zero, so "3.9" gives 3 and "-2.7" gives -2.
            return Double.valueOf(Double.parseDouble(value)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
