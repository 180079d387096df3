/*
 * Result callback for a route. called sends code 0 to onSuccess with the raw message and any other
 * code to onFailed with the message's text.
 */
package com.qualerel.urlroute.callback;

/**
 * Function: Callback message which is triggered after router has being finished
 */
public abstract class RouterCallback {
    public static final int RET_SUCCESS = 0;
    public static final int RET_ERROR_VALID_CHECK = -1;
    public static final int RET_ERROR_PERMISSION_DENIED = -2;
    public static final int RET_ERROR_ACTION_TYPE = -3;
    public static final int RET_ERROR_TARGET_NOT_FOUND = -4;

    public abstract void onSuccess(Object data);

    public abstract void onFailed(int code, String message);

    public void called(int code, Object msg) {
        if (code != RET_SUCCESS) {
            // msg must be non-null for failure codes, because toString is called on it.
            onFailed(code, msg.toString());
        } else {
            onSuccess(msg);
        }
    }
}
