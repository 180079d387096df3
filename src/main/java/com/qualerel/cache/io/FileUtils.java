package com.qualerel.cache.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.cache.io.FileUtils2;

public class FileUtils {

    public static void copyFile(File src, File dest) throws IOException {
        FileUtils2.copyFile(src, dest);
    }

    public static void copyDirectory(File src, File dest) throws IOException {
        FileUtils2.copyDirectory(src, dest);
    }

    /** Deletes a file or a whole directory; true when nothing is left at the path. */
    public static boolean deleteFiles(String path) {
        return FileUtils2.delete(path);
    }

    public static boolean deleteFiles(File file) {
        return FileUtils2.deleteFile(file);
    }

    public static FileInputStream openInputStream(File file) throws IOException {
        return new FileInputStream(file);
    }

    /** The file's text, null when it cannot be read. */
    public static String readString(String path) {
        return FileUtils2.readString(path);
    }

    public static boolean saveFile(String path, String text) {
        return FileUtils2.writeString(path, text);
    }
}
