package crypto.md5;

import com.qualerel.lib.core.encode.md5.MD5;

import java.io.File;

/**
 * The Request2 generation's names for the MD5 helpers.
 */
public class Md5Util {

    public static String md5OfString(String text) {
        return MD5.getMD5(text);
    }

    public static String md5OfPath(String path) {
        return path == null ? null : MD5.getFileMD5String(new File(path));
    }

    public static String getFileMD5String(File file) {
        return MD5.getFileMD5String(file);
    }
}
