/*
 * Generic supplier: run() produces and returns one value of type T.
 */
package com.te.advertisement.utils;

public interface Producer<T> {
    T run();
}
