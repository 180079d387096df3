/*
 * Thin class under the R8-renamed name of BouncyCastle's KeyParameter (g.a.b.h.r): the served org.bouncycastle.crypto.params.KeyParameter.
 */
package g.a.b.h;

import org.bouncycastle.crypto.params.KeyParameter;

public class r extends KeyParameter {
    public r(byte[] key) {
        super(key);
    }
}
