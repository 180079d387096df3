/*
 * Checks each IValid argument in order and stops at the first null or invalid one. It reports that
 * argument to ErrorCollection with an error naming its class, or "null", and returns false.
 */
package com.qualerel.urlroute.check;

import com.qualerel.urlroute.callback.RouterCallback;
import com.qualerel.urlroute.err.ErrorCallback;
import com.qualerel.urlroute.err.ErrorCollection;

/**
 * Function: 参数校验器
 */
public class ValidChecker {

    public static boolean check(IValid... valids) {
        // A null varargs array fails; an empty one passes.
        if (null == valids) return false;

        for (IValid valid : valids) {
            if (null == valid || !valid.isValid()) {
                ErrorCollection.getInstance().called(RouterCallback.RET_ERROR_PERMISSION_DENIED, makeError(valid));
                return false;
            }
        }
        return true;
    }

    private static ErrorCallback.BridgeError makeError(IValid valid) {
        ErrorCallback.BridgeError error = new ErrorCallback.BridgeError();
        error.add("target", null == valid ? "null" : valid.getClass().getSimpleName());
        return error;
    }
}
