/*
 * Thin class under the R8-renamed name of blankj utilcode's EncodeUtils (c.d.a.a.k): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.EncodeUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.EncodeUtils;

public final class k {
    private k() {
    }

    /** Base64 decode. */
    public static byte[] a(String input) {
        return EncodeUtils.base64Decode(input);
    }

    /** URL decode. */
    public static String b(String input) {
        return EncodeUtils.urlDecode(input);
    }
}
