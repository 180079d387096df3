/*
 * Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud; no registry serves it), a plain stand-in that
 * lets the code run: an error with its code.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}
