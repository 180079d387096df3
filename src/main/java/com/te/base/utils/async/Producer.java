/*
 * Supplies one value of type T each time run is called.
 */
package com.te.base.utils.async;

/**
 * 产生数据的接口
 *
 */
public interface Producer<T> {
    T run();
}
