/*
 * Declares the error listener contract with two negative error codes, plus a BridgeError that
 * carries any details as key-value pairs in a map.
 */
package com.qualerel.urlroute.err;

import java.util.HashMap;

public interface ErrorCallback {

    int ERROR_CODE_CONVERT = -1;

    int ERROR_CODE_CHECKER = -2;

    void onError(int errorCode, BridgeError error);


    class BridgeError {
        private HashMap<String, Object> mErrorMap;

        public BridgeError() {
            mErrorMap = new HashMap<>();
        }

        public void add(String key, Object value) {
            mErrorMap.put(key, value);
        }

        public Object get(String key) {
            return mErrorMap.get(key);
        }


    }
}
