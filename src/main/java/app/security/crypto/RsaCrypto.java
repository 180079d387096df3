/*
 * RSA operations with an X.509-encoded, Base64-wrapped public key: chunked PKCS#1 encryption,
 * chunked decryption with that public key, and SHA256withRSA signature checks. Each method
 * rebuilds the PublicKey from the string on every call.
 */
package app.security.crypto;

import app.security.codec.Base64Codec;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCrypto {

	public static byte[] decodeBase64(String data) throws Exception {
		return Base64Codec.decode(data);
	}

	/**
	 * Splits data into 64-byte chunks, encrypts each separately and concatenates the outputs.
	 * Example: 150 bytes become chunks of 64, 64 and 22 bytes, giving three cipher blocks of the
	 * key's modulus size. Empty data leaves last as null, which is what is returned.
	 */
	public static byte[] encryptWithPublicKey(byte[] data, String key) throws Exception {
		byte[] keyBytes = RsaCrypto.decodeBase64(key);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicK);
		int block = 64;
		byte[] last = null;
		for (int i = 0; i < data.length; i += block) {
			byte[] bytes = cipher.doFinal(ByteArrays.copyRange(data, i, i + block));
			last = ByteArrays.concat(last, bytes);
		}
		return last;
	}

	public static String encodeBase64(byte[] data) throws Exception {
		return Base64Codec.encode(data);
	}

	/**
	 * Checks a Base64 SHA256withRSA signature over data; an undecodable key or signature throws
	 * instead of returning false.
	 */
	public static boolean verifySignature(byte[] data, String key, String signin) throws Exception {
		byte[] keyBytes = RsaCrypto.decodeBase64(key);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
		Signature s = Signature.getInstance("SHA256WithRSA");
		s.initVerify(publicK);
		s.update(data);
		return s.verify(decodeBase64(signin));
	}

	/**
	 * Processes the input in 128-byte chunks, each one a separate cipher block that is unpadded
	 * and appended to the result. Example: 256 bytes give two chunks. As with encryption, empty
	 * input returns null.
	 */
	public static byte[] decryptWithPublicKey(byte[] data, String key) throws Exception {
		byte[] keyBytes = RsaCrypto.decodeBase64(key);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, publicK);
		int block = 128;
		byte[] last = null;
		for (int i = 0; i < data.length; i += block) {
			byte[] bytes = cipher.doFinal(ByteArrays.copyRange(data, i, i + block));
			last = ByteArrays.concat(last, bytes);
		}
		return last;
	}

}
