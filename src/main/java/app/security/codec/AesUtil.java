/*
 * Encrypts text with AES in CBC mode using BouncyCastle's padded block cipher, which pads with
 * PKCS7 by default, and a fixed all-zero IV. The key is first forced to exactly 16 characters, and
 * the ciphertext is returned Base64-encoded.
 */
package app.security.codec;

import android.text.TextUtils;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class AesUtil {

	public static final byte[] ZERO_IV = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	public final static String encrypt(String content, String key) {
		try {
			key = normalizeKey(key);
			// The key's bytes come from the platform default charset, so 16 characters make a
			// 16-byte AES key only when every character encodes to one byte.
			KeyParameter param = new KeyParameter(key.getBytes());
			CBCBlockCipher aes = new CBCBlockCipher(new AESEngine());
			final PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(aes);
			cipher.init(true, new ParametersWithIV(param, ZERO_IV));
			byte[] src = content.getBytes("utf-8");
			// getOutputSize gives an upper bound; the buffer is trimmed to processBytes plus
			// doFinal. Example: 5 bytes of UTF-8 input become one 16-byte block.
			byte[] enc = new byte[cipher.getOutputSize(src.length)];
			int etl = cipher.processBytes(src, 0, src.length, enc, 0);
			int encryptedLength = etl + cipher.doFinal(enc, etl);
			byte[] encrypted = new byte[encryptedLength];
			System.arraycopy(enc, 0, encrypted, 0, encryptedLength);
			return Base64Codec.encode(encrypted);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any exception, including a null key from normalizeKey.
		return null;
	}

	/**
	 * Appends '0' until the result is 16 characters long; for example, "abc" becomes
	 * "abc0000000000000". Input already 16 or longer is returned unchanged.
	 */
	public static String padRight(String in) {
		StringBuffer sb = new StringBuffer(in);
		for (int i = 0; i < 16 - in.length(); i++) {
			sb.append("0");
		}
		return sb.toString();
	}
	
	/**
	 * Null or empty gives null; longer keys keep their first 16 characters, and shorter ones are
	 * padded by padRight.
	 */
	public static String normalizeKey(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}
		if (key.length() == 16) {
			return key;
		} else if (key.length() > 16) {
			return key.subSequence(0, 16).toString();
		} else if (key.length() < 16) {
			key = padRight(key);
			return key;
		}
		return null;
	}
}
