/*
 * Turns a Uri from a picker into a readable file path. It returns a file Uri's own path, or the
 * media DATA column of a content Uri when the provider fills it. Otherwise it copies the content
 * into a new cache file and returns that file's path, or null if the copy fails.
 */
package com.beldarex.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file behind a picked Uri: a file Uri's path, a content Uri's media path, or else a copy
     * of its content in the cache directory.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A file Uri already holds a filesystem path, so no resolver query is needed.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        // Only the DATA column is requested; many providers leave it null, and that case falls
        // through to the copy.
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } finally {
                // Runs on every path out of the try block, including the early return, so the
                // cursor is always closed.
                cursor.close();
            }
        }
        // The name carries the current time in milliseconds, so each call writes a new cache file.
        File copy = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A read or write failure makes the whole call return null rather than a partial path.
            return null;
        }
        return copy.getAbsolutePath();
    }
}
