/*
 * Thin class under blankj utilcode's name: the code calls FileUtils by its R8-renamed members (a, b, e, f) and by
 * getFileByPath; they hand on to the served utilcode FileUtils, which the build renames to ServedFileUtils
 * (tools/android-prep.sh).
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        return ServedFileUtils.getFileByPath(filePath);
    }

    /** Delete. */
    public static boolean a(String filePath) {
        return ServedFileUtils.delete(filePath);
    }

    /** List the files in a folder. */
    public static List<File> a(String dirPath, boolean isRecursive) {
        return ServedFileUtils.listFilesInDir(dirPath, isRecursive);
    }

    /** Size, as text. */
    public static String b(String filePath) {
        return ServedFileUtils.getSize(filePath);
    }

    /** Whether the file exists. */
    public static boolean e(String filePath) {
        return ServedFileUtils.isFileExists(filePath);
    }

    /** File name. */
    public static String f(File file) {
        return ServedFileUtils.getFileName(file);
    }
}
