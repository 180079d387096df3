package com.qualerel.net.convert;

import com.qualerel.net.RealRequest;

/** Turns a RealRequest, with its converted headers, into the engine's request. */
public interface RequestConvert<REQ, H> {
    REQ convert(RealRequest request, H headers);
}
