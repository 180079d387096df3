package com.beldarex.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files (the trip recordings).
 */
public class SavePathUtils {

    /** The path of a file of the app's, under its external files folder, or its internal one when there is none. */
    public static String getAppSavePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath() + (fileName.startsWith(File.separator) ? "" : File.separator) + fileName;
    }
}
