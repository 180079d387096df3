/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run: the outcome of registering: the device token.
 */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
