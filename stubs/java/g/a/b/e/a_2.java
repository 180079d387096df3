/*
 * Thin class under the R8-renamed name of BouncyCastle's AESEngine (g.a.b.e.a_2): the served org.bouncycastle.crypto.engines.AESEngine.
 */
package g.a.b.e;

import org.bouncycastle.crypto.engines.AESEngine;

public class a_2 extends AESEngine {
}
