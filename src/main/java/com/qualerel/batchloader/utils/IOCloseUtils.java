/*
 * Closes any Closeable, doing nothing for null and swallowing an IOException, so cleanup code
 * needs no try block.
 */
package com.qualerel.batchloader.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOCloseUtils {

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
