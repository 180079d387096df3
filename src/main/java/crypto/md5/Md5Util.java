/*
 * Static forwards to the shared MD5 helper for a string, a file path and a File.
 */
package crypto.md5;

import com.qualerel.lib.core.encode.md5.MD5;

import java.io.File;
import java.io.IOException;

/**
 * The Request2 generation's names for the MD5 helpers.
 */
public class Md5Util {

    public static String md5OfString(String text) {
        return MD5.getMD5(text);
    }

    public static String md5OfPath(String path) throws IOException {
        // A null path returns null without touching the file system, and read errors propagate as
        // IOException.
        return path == null ? null : MD5.getFileMD5String(new File(path));
    }

    public static String getFileMD5String(File file) throws IOException {
        return MD5.getFileMD5String(file);
    }
}
