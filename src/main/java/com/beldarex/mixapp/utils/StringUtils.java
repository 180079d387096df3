/*
 * Renders a long id as its decimal string; 42 gives "42".
 */
package com.beldarex.mixapp.utils;

public class StringUtils {

    public static String convertToString(long id) {
        return String.valueOf(id);
    }
}
