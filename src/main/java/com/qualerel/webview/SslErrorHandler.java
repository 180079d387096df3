package com.qualerel.webview;

/** Decides an SSL error of either engine: go on or cancel the load. */
public interface SslErrorHandler {

    void proceed();

    void cancel();
}
