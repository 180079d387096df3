/*
 * Holds response text plus an optional charset used when encoding it to bytes; without a charset,
 * buffer() uses UTF-8. The charset field is transient, so it is not serialized with the text.
 */
package com.qualerel.net;

import java.nio.charset.Charset;

public class RealResponseBody {

    public transient Charset mCharset;
    public String mRspString;

    public RealResponseBody(String rspString) {
        mRspString = rspString;
    }

    private Charset charset() {
        return null == mCharset ? Charset.forName("UTF-8") : mCharset;
    }

    public byte[] buffer(Charset charset) {
        // A null response string throws NullPointerException here.
        return mRspString.getBytes(charset);
    }

    public byte[] buffer() {
        return buffer(charset());
    }

    public void setCharset(Charset charset) {
        mCharset = charset;
    }

    public String string() {
        return mRspString;
    }
}
