/*
 * HttpException for transport failures that can also record the HTTP status; ErrorInfo maps its
 * two codes to the no-network and server-error texts.
 */
package com.qualerel.netframe.exception;

import com.qualerel.net.exception.HttpException;

public class NetworkException extends HttpException {

    public static final int ERROR_CODE_NO_NETWORK = -50;
    public static final int ERROR_CODE_SERVER_ERROR = -51;

    public int httpStataus = 0;

    public NetworkException(int httpStatus, int errCode, String msg) {
        super(errCode, msg);
        this.httpStataus = httpStatus;
    }

    /**
     * This form leaves httpStataus at 0.
     */
    public NetworkException(int errCode, String msg) {

        super(errCode, msg);
    }

    public int getHttpStatus() {
        return httpStataus;
    }
}
