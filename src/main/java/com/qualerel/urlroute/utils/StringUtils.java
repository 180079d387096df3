/*
 * Converts underscore- or hyphen-separated text to camel case by dropping each separator and
 * uppercasing the character after it.
 */
package com.qualerel.urlroute.utils;

public class StringUtils {

    /** "image_show" or "image-show" becomes "imageShow"; text without separators stays as it is. */
    public static String toCamelCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean upper = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '_' || c == '-') {
                // A separator at the start leaves upper false because the builder is still empty,
                // so "_abc" gives "abc"; repeated separators give a single uppercase letter, so
                // "a__b" gives "aB".
                upper = builder.length() > 0;
            } else {
                builder.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return builder.toString();
    }
}
