/*
 * Thin class under the renamed name of the Base64 helper bundled in the utdid SDK (com.ta.utdid2.a.a.b_2): hands
 * on to android.util.Base64, which takes the same flags.
 */
package com.ta.utdid2.a.a;

import android.util.Base64;

public final class b_2 {
    private b_2() {
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
