package com.qualerel.net.convert;

import com.qualerel.net.RealResponse;

import java.io.IOException;

/** Turns the engine's response into a RealResponse, reading its body. */
public interface ResponseConvert<RSP, H> {
    RealResponse convert(RSP response, ResponseHeaderConvert<H> headerConvert) throws IOException;
}
