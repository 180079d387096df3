/*
 * Stream helpers that copy bytes or characters through a 4096-element buffer and report how many
 * were moved. The readTo helpers build on the copy methods to load a whole stream into memory.
 */
package app.cache.io;

import com.qualerel.cache.io.StringBuilderWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

public class IoUtils {

	static {
		char dirSeparator = File.separatorChar;
		StringBuilderWriter buf = new StringBuilderWriter(4);
		PrintWriter out = new PrintWriter(buf);
		out.println();
		buf.toString();
		out.close();
	}

	public static int copy(InputStream input, OutputStream output) throws IOException {
		long count = copyLarge(input, output);
		// The whole stream is still copied; -1 only signals that the count does not fit in an int,
		// for example about 3 GB.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	public static byte[] readToBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream output = null;
		try {
			output = new ByteArrayOutputStream();
			copy(inputStream, output);
			return output.toByteArray();
		} finally {
			// The byte buffer is closed, but the input stream is left open for the caller.
			closeQuietly(output);
		}
	}

	public static String readToString(InputStream input) throws IOException {
		StringBuilderWriter sw = new StringBuilderWriter();
		copy(input, sw);
		return sw.toString();
	}

	public static void copy(InputStream input, Writer output) throws IOException {
		// Decodes with the platform default charset, and the reader is not closed here.
		InputStreamReader in = new InputStreamReader(input);
		copy(in, output);
	}

	public static int copy(Reader input, Writer output) throws IOException {
		long count = copyLarge(input, output);
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}

	public static void closeQuietly(InputStream input) {
		if (input != null) {
			try {
				input.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	public static long copyLarge(Reader input, Writer output) throws IOException {
		char[] buffer = new char[4096];
		long count = 0;
		int n = 0;
		// Runs until read returns -1, so it can block on a stream that has not ended.
		while ((-1 != (n = input.read(buffer)))) {
			output.write(buffer, 0, n);
			count += n;
		}
		// Flushes once at the end so buffered writers pass on the last chunk.
		output.flush();
		return count;
	}

	public static void closeQuietly(OutputStream output) {
		if (output != null) {
			try {
				output.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
	}

	public static long copyLarge(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[4096];
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		output.flush();
		return count;
	}

}
