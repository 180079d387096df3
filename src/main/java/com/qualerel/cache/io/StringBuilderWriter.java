/*
 * Collects written text in memory. Because flush and close do nothing, writes after close still
 * append, and toString can be called at any time.
 */
package com.qualerel.cache.io;

import java.io.Writer;

/** A Writer that collects into a StringBuilder; toString() gives the text written. */
public class StringBuilderWriter extends Writer {

    /**
     * StringBuilder is not synchronized, so one instance should stay on one thread.
     */
    private final StringBuilder builder;

    public StringBuilderWriter() {
        builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] cbuf, int off, int len) {
        // Appends len chars starting at off. Out-of-range values throw from StringBuilder.
        builder.append(cbuf, off, len);
    }

    @Override
    public void write(String str) {
        builder.append(str);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
