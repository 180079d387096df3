/*
 * Process-wide singleton that forwards errors to the one callback given to init. A later init
 * replaces that callback, and errors reported before any init are dropped.
 */
package com.qualerel.urlroute.err;

public class ErrorCollection {

    public static ErrorCollection getInstance() {
        return Singleton.INSTANCE;
    }

    private ErrorCollection() {
    }

    private ErrorCallback mErrorCallback;

    public void init(ErrorCallback callback) {
        mErrorCallback = callback;
    }

    public void called(int errorCode, ErrorCallback.BridgeError error) {
        if (mErrorCallback != null) {
            mErrorCallback.onError(errorCode, error);
        }
    }

    private static class Singleton {
        final static private ErrorCollection INSTANCE = new ErrorCollection();
    }
}
