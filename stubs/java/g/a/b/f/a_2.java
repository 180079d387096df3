/*
 * Thin class under the R8-renamed name of BouncyCastle's CBCBlockCipher (g.a.b.f.a_2): the served org.bouncycastle.crypto.modes.CBCBlockCipher.
 */
package g.a.b.f;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.modes.CBCBlockCipher;

public class a_2 extends CBCBlockCipher {
    public a_2(BlockCipher cipher) {
        super(cipher);
    }
}
