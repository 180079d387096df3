/*
 * Stream helpers for the cache code. Reading a stream delegates to IoUtils.
 */
package com.qualerel.cache.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import app.cache.io.IoUtils;

public class IOUtils {

    /** The whole stream as UTF-8 text. */
    public static String toString(InputStream input) throws IOException {
        return IoUtils.readToString(input);
    }

    /**
     * Null is skipped and an IOException from close is swallowed, so this can sit in a finally
     * block without masking an earlier error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
