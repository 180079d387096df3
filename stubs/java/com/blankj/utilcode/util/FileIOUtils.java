/*
 * Thin class under blankj utilcode's name: the code calls FileIOUtils by its R8-renamed members (b, d) and by
 * writeFileFromString; they hand on to the served utilcode FileIOUtils, which the build renames to
 * ServedFileIOUtils (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

import java.io.File;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    public static boolean writeFileFromString(String filePath, String content) {
        return ServedFileIOUtils.writeFileFromString(filePath, content);
    }

    /** The file's bytes. */
    public static byte[] b(File file) {
        return ServedFileIOUtils.readFile2BytesByStream(file);
    }

    public static String readFile2String(String filePath) {
        return ServedFileIOUtils.readFile2String(filePath);
    }

    /** The file's text. */
    public static String d(String filePath) {
        return ServedFileIOUtils.readFile2String(filePath);
    }
}
