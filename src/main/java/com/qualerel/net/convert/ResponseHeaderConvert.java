package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

/** Turns the engine's response headers into RealHeaders. */
public interface ResponseHeaderConvert<H> {
    RealHeaders convert(H headers);
}
