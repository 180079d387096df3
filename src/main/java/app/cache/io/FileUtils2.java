/*
 * Reads and writes whole files, copies single files and directory trees, and deletes recursively.
 * Path-based methods go through toFile, so a null or empty path means no file: readers then give
 * null, writers false, and the delete methods true. Text is UTF-8 both ways; readText and readFile
 * are readString, and writeText is writeString. Reads and writes swallow IOException into null or
 * false, while the copy methods throw it.
 */
package app.cache.io;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the cache and update code: whole-file read/write, copy and delete. */
public class FileUtils2 {

    /**
     * Null when the path is empty, names a directory or a missing file, or reading fails partway.
     */
    public static byte[] readBytes(String path) {
        File file = toFile(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return IoUtils.readToBytes(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readString(String path) {
        byte[] bytes = readBytes(path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static String readText(String path) {
        return readString(path);
    }

    public static String readFile(String path) {
        return readString(path);
    }

    /**
     * Overwrites any existing file rather than appending. Missing parent directories are created
     * first; if mkdirs fails, the stream's IOException turns that into false.
     */
    public static boolean writeBytes(String path, byte[] data) {
        File file = toFile(path);
        if (file == null || data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, false)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeString(String path, String text) {
        return text != null && writeBytes(path, text.getBytes(StandardCharsets.UTF_8));
    }

    public static boolean writeText(String path, String text) {
        return writeString(path, text);
    }

    public static InputStream openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * Throws rather than returning false. An existing dest is truncated before the copy.
     */
    public static void copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest, false)) {
            IoUtils.copy(in, out);
        }
    }

    /**
     * Merges into dest if it already exists. A src that is not a readable directory makes
     * listFiles null, so nothing is copied and no error is raised.
     */
    public static void copyDirectory(File src, File dest) throws IOException {
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + dest);
        }
        File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File target = new File(dest, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child, target);
            } else {
                copyFile(child, target);
            }
        }
    }

    /** Deletes a file or a directory with its contents; true when nothing is left at the path. */
    public static boolean delete(String path) {
        File file = toFile(path);
        return file == null || deleteFile(file);
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. A failed
     * child is not reported directly, but it keeps the directory alive, so the result is false. A
     * path that is already gone gives true through !exists.
     */
    public static boolean deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * A missing file counts as deleted.
     */
    public static boolean deleteFileIfExist(File file) {
        return !file.exists() || deleteFile(file);
    }

    public static boolean deleteIfExists(String path) {
        File file = toFile(path);
        return file == null || deleteFileIfExist(file);
    }

    /**
     * Both null and "" give null, which every caller treats as no file.
     */
    private static File toFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }
}
