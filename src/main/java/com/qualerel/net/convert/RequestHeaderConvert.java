package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

/** Turns RealHeaders into the engine's header type. */
public interface RequestHeaderConvert<H> {
    H convert(RealHeaders headers);
}
