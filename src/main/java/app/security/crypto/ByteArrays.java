/*
 * Null-tolerant byte-array helpers: cloning, clamped range copies and concatenation. RsaCrypto
 * uses them to split data into cipher chunks and join the results.
 */
package app.security.crypto;

public class ByteArrays {

	public static final byte[] EMPTY_BYTES = new byte[] {};
	public static final Object[] EMPTY_OBJECTS = new Object[] {};

	/**
	 * Make a copy of a byte[]
	 */

	public static byte[] copy(byte[] data) {
		return data == null ? null : data.clone();
	}

	/**
	 * Clamps from to 0 and to to data.length, and returns the shared EMPTY_BYTES when the range is
	 * empty. Example: a 100-byte array with from 64 and to 128 copies bytes 64 to 99, which is 36
	 * bytes.
	 */
	public static byte[] copyRange(byte[] data, int from, int to) {
		if (data == null) {
			return null;
		}
		if (from < 0) {
			from = 0;
		}
		if (to > data.length) {
			to = data.length;
		}
		int length = to - from;
		if (length <= 0) {
			return ByteArrays.EMPTY_BYTES;
		}
		byte new_data[] = new byte[length];
		System.arraycopy(data, from, new_data, 0, length);
		return new_data;
	}
	
	/**
	 * When either side is null the result is a copy of the other, so two nulls give null;
	 * otherwise a new array holds bytes1 followed by bytes2.
	 */
	public static byte[] concat(byte[] bytes1, byte... bytes2) {
		if (bytes1 == null)
			return copy(bytes2);
		else if (bytes2 == null)
			return copy(bytes1);
		else {
			byte[] result = new byte[bytes1.length + bytes2.length];
			System.arraycopy(bytes1, 0, result, 0, bytes1.length);
			System.arraycopy(bytes2, 0, result, bytes1.length, bytes2.length);
			return result;
		}
	}

}
