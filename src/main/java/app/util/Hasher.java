/*
 * Computes a 64-bit hash of a string by hex-encoding its bytes and mixing each character through a
 * multiply and a lookup in a fixed 256-entry table. The table is built once at class load by
 * xorshift steps from a fixed seed.
 */
package app.util;

public class Hasher {
	public static final long[] xorTable = buildTable();

	public static long[] buildTable() {
		long[] retval = new long[256];
		long v = 6074001001750140548L;
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 31; j++) {
				v = v ^ (v >>> 7);
				v = v ^ (v << 11);
				v = v ^ (v >>> 10);
			}
			retval[i] = v;
		}
		return retval;
	}

	public static String toHex(String content) {
		if (content == null) {
			return "";
		}
		// Uses the platform default charset; a null string yields an empty result, so hash(null)
		// equals hash("") and is just the initial hash value.
		byte[] bytes = content.getBytes();
		char[] vals = "0123456789abcdef".toCharArray();
		char[] retval = new char[bytes.length * 2];
		int j = 0;
		for (int i = 0; i < bytes.length; i++) {
			/** 取每个字节的高四位，并做转换 */
			retval[j++] = vals[(bytes[i] >> 4) & 0xf];
			/** 取每个字节的低四位，并做转换 */
			retval[j++] = vals[bytes[i] & 0xf];
		}
		return new String(retval);
	}

	public static long hash(String object) {
		String key = toHex(object);
		long[] table = xorTable;
		long hash = -4953706369002393500L;
		final long M = 7664345821815920749L;

		// Hex digits are ASCII, so the high byte is always zero and the second step always uses
		// table[0]. Example: A becomes 41, giving two rounds.
		for (int i = 0, len = key.length(); i < len; i++) {
			char c = key.charAt(i);

			hash *= M;
			hash ^= table[c & 0xff];

			hash *= M;
			hash ^= table[(c >>> 8) & 0xff];
		}

		return hash;
	}
}
