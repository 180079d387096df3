package com.qualerel.netframe.chain.gateway;

import com.qualerel.net.RealHeaders;

/** Gives the extra headers of a gateway service. */
public interface HeaderController {
    RealHeaders headers(String serviceName);
}
