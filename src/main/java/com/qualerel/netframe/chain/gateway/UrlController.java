package com.qualerel.netframe.chain.gateway;

/** Gives the address a gateway service is sent to. */
public interface UrlController {
    String url(String serviceName);
}
