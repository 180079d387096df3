/*
 * Stand-in for Alibaba JAQ security (com.alibaba.wireless.security.jaq; no registry serves it): its error.
 */
package com.alibaba.wireless.security.jaq;

public class JAQException extends Exception {
    private final int errorCode;

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
