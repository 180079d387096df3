/*
 * Checked exception carrying an integer error code next to its message; the one-argument form
 * takes its message from ErrorCode.
 */
package com.qualerel.net.exception;

/**
 *
 * 请求异常
 */
public class HttpException  extends Exception{
    public int mErrCode;

    public HttpException(int errCode) {
        // An unregistered code, e.g. 500, yields a null message.
        this(errCode, ErrorCode.getTipsBy(errCode));
    }

    public HttpException(int errCode, String errMsg) {
        super(errMsg);
        mErrCode = errCode;
    }

    public HttpException(int errCode, String msg, Throwable throwable) {
        super(msg, throwable);
        this.mErrCode = errCode;
    }

    public int getErrorCode() {
        return mErrCode;
    }

}
