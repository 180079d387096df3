/*
 * Deletes what the given strategy picks for a key, returning a boolean result.
 */
package com.qualerel.cache.op;

import com.qualerel.cache.strategy.IDeleteStrategy;

public interface IDeleter {

    boolean delete(String key, IDeleteStrategy strategy);
}
