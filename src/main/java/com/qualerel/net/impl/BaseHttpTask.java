/*
 * Subclasses plug an engine into four converters and get(). In executed, RealRequest headers are
 * converted first, then the request, then get() sends it and rspConvert reads the reply. The
 * timeout and verifier fields are only stored here, for subclasses to read.
 */
package com.qualerel.net.impl;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

/**
 * Converts a RealRequest for the engine, sends it with get() and converts the reply back.
 * A timeout fails with -3, any other I/O error with -2.
 */
public abstract class BaseHttpTask<REQ, RSP, REQH, RSPH> implements HttpTask {

    /**
     * Both stay -1 until set. Values are kept in milliseconds; for example, setReadTimeout(15,
     * SECONDS) stores 15000.
     */
    protected long connectTimeoutMillis = -1;
    protected long readTimeoutMillis = -1;
    protected HostnameVerifier hostnameVerifier;

    public abstract RequestConvert<REQ, REQH> reqConvert();

    public abstract RequestHeaderConvert<REQH> reqHeaderConvert();

    public abstract ResponseConvert<RSP, RSPH> rspConvert();

    public abstract ResponseHeaderConvert<RSPH> rspHeaderConvert();

    public abstract RSP get(REQ request) throws IOException;

    @Override
    public RealResponse executed(RealRequest request) throws HttpException {
        // A null request fails before any converter runs.
        if (request == null) {
            throw new HttpException(ErrorCode.ERROR_CODE_INPUT);
        }
        // Conversion runs outside the try, so an exception from a converter reaches the caller
        // unwrapped.
        REQ req = reqConvert().convert(request, reqHeaderConvert().convert(request.headers()));
        try {
            // SocketTimeoutException is an IOException, so its catch must come first; otherwise a
            // timeout would be reported as a connection error.
            return rspConvert().convert(get(req), rspHeaderConvert());
        } catch (SocketTimeoutException e) {
            throw new HttpException(ErrorCode.ERROR_CODE_REDUNDANT, e.getMessage(), e);
        } catch (IOException e) {
            throw new HttpException(ErrorCode.ERROR_CODE_CONNECTION, e.getMessage(), e);
        }
    }

    @Override
    public void setConnectTimeout(long timeout, TimeUnit unit) {
        connectTimeoutMillis = unit.toMillis(timeout);
    }

    @Override
    public void setReadTimeout(long timeout, TimeUnit unit) {
        readTimeoutMillis = unit.toMillis(timeout);
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    @Override
    public void setHostnameVerifier(HostnameVerifier verifier) {
        // Null is accepted and stored as-is.
        hostnameVerifier = verifier;
    }
}
