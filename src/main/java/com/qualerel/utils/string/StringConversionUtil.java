/*
 * Parses numbers from text after trimming, returning the given default (0 when none is given) for
 * null or malformed input instead of throwing.
 */
package com.qualerel.utils.string;

public class StringConversionUtil {

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Examples: " 42 " gives 42, while "4.2" or "99999999999", which exceeds int range,
            // throws NumberFormatException and yields the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" or "NaN", so those parse rather
            // than yielding the default.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
