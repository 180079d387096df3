package com.qualerel.netframe.engine;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * Result of an enqueued request, called on the worker thread.
 */
public interface Callback {

    /** Error code -4 means canceled. */
    void onFailure(RealRequest request, HttpException e);

    /** The returned values go to the request flow and the cache; null is allowed. */
    ResponseRet onResponse(RealResponse response) throws HttpException;

    interface ResponseRet {
        Object get(String key);
    }
}
