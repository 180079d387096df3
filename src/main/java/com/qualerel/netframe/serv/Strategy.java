package com.qualerel.netframe.serv;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.serv.strategy.SecureStrategy;

/**
 * Security step around a request: it may sign the request and refuse the response by throwing.
 */
public interface Strategy {

    Strategy DEFAULT = new SecureStrategy();

    void interceptRequest(RealRequest request) throws HttpException;

    /** By default every response passes. */
    default void interceptResponse(RealResponse response) throws HttpException {
    }
}
