package com.qualerel.urlroute.core.interceptor;

/**
 * Told when an interceptor queue ends, with the last status (0 = pass).
 */
public interface InterceptCallback {

    void onCompleted(int status);
}
