/*
 * Stand-in for Alibaba JAQ security (com.alibaba.wireless.security.jaq; no registry serves it), a plain stand-in
 * that lets the code run: initialising always succeeds (0).
 */
package com.alibaba.wireless.security.jaq;

import android.content.Context;

public class SecurityInit {
    public static int Initialize(Context context) throws JAQException {
        if (context == null) {
            throw new JAQException(101);
        }
        return 0;
    }
}
