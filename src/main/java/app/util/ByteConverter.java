package app.util;

/** Byte array to number conversions. */
public class ByteConverter {

    /** Big-endian: the first byte is the most significant. */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
