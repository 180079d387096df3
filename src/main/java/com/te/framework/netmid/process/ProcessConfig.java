/*
 * Static settings that any code can change: a default key, a value that starts null, an enabled
 * flag that starts true, and the compression names.
 */
package com.te.framework.netmid.process;

public class ProcessConfig {
	public static String defaultKey = "REPLACE_WITH_KEY";
	public static String value = null;
	public static boolean enabled = true;

	public interface CompressType {
		String LZSS = "lzss";
		String GZIP = "gzip";
	}
}
