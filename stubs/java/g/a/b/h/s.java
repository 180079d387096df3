/*
 * Thin class under the R8-renamed name of BouncyCastle's ParametersWithIV (g.a.b.h.s): the served org.bouncycastle.crypto.params.ParametersWithIV.
 */
package g.a.b.h;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class s extends ParametersWithIV {
    public s(CipherParameters parameters, byte[] iv) {
        super(parameters, iv);
    }
}
