package com.qualerel.batchloader.error;

/**
 * A download that stopped: the error code is the status it stopped in (1536 paused, 1792 canceled,
 * 2048 failed).
 */
public class DownloadException extends Exception {

    private final int mErrorCode;

    public DownloadException(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }

    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
