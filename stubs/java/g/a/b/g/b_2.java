/*
 * Thin class under the R8-renamed name of BouncyCastle's PaddedBufferedBlockCipher (g.a.b.g.b_2): the renamed calls (a = init /
 * getOutputSize / processBytes / doFinal) hand on to the served org.bouncycastle.crypto.paddings
 * .PaddedBufferedBlockCipher (PKCS7 padding).
 */
package g.a.b.g;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;

public class b_2 extends PaddedBufferedBlockCipher {
    public b_2(BlockCipher cipher) {
        super(cipher);
    }

    /** init. */
    public void a(boolean forEncryption, CipherParameters params) {
        init(forEncryption, params);
    }

    /** getOutputSize. */
    public int a(int length) {
        return getOutputSize(length);
    }

    /** processBytes. */
    public int a(byte[] in, int inOff, int len, byte[] out, int outOff) {
        return processBytes(in, inOff, len, out, outOff);
    }

    /** doFinal. */
    public int a(byte[] out, int outOff) throws InvalidCipherTextException {
        return doFinal(out, outOff);
    }
}
