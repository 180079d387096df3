/*
 * Returns a fixed provider authority string and ignores the given context.
 */
package com.beldarex.mixapp.takephoto.util;

import android.content.Context;

public class ProviderUtil {

    public static String getFileProviderName(Context context) {
        return "com.beldarex.provider";
    }
}
