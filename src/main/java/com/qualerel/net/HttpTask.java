/*
 * Hides the HTTP engine. Callers set timeouts and a hostname verifier, then call executed, which
 * signals any failure with HttpException.
 */
package com.qualerel.net;

import com.qualerel.net.exception.HttpException;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

/**
 * Sends one RealRequest and gives back its RealResponse.
 */
public interface HttpTask {

    RealResponse executed(RealRequest request) throws HttpException;

    void setConnectTimeout(long timeout, TimeUnit unit);

    void setReadTimeout(long timeout, TimeUnit unit);

    HostnameVerifier getHostnameVerifier();

    void setHostnameVerifier(HostnameVerifier verifier);

    HostnameVerifier getDefaultHostnameVerifier();
}
