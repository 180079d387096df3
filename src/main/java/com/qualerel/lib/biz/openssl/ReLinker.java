package com.qualerel.lib.biz.openssl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Loads a native library. When the normal load fails, it copies the library out of the APK into
 * the app's private lib directory.
 */
public class ReLinker {


    private static final int MAX_TRIES = 5;
    private static final String LIB_DIR = "lib";
    private static final int COPY_BUFFER_SIZE = 4096;

    private ReLinker() {}

    /**
     * Attempts to load the native library without forcing an unpack operation. If that fails, we
     * will unpack and re-attempt the load.
     *
     * See {@link System#loadLibrary(String)} for more information on library naming.
     *
     * @param context A valid context for getting and setting application libraries.
     * @param abi abi值
     * @param library The name of the library to load.
     *
     * @throws UnsatisfiedLinkError if there was an issue loading the library even after a forced
     *                              unpack.
     * @throws MissingLibraryException if the library could not be found.
     */
    public static void loadLibrary(Context context, String abi, String library) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }

        if (TextUtils.isEmpty(library)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }

        try {
            System.loadLibrary(library);
        } catch (UnsatisfiedLinkError e) {

            File workaroundFile = getWorkaroundLibFile(context, library);

            // Any existing copy is replaced by a fresh extraction. If unpacking gives up,
            // System.load below throws UnsatisfiedLinkError.
            unpackLibrary(context, abi, library);

            System.load(workaroundFile.getAbsolutePath());
        }
    }

    private static File getWorkaroundLibDir(Context context) {
        // getDir creates the directory if it does not exist yet.
        return context.getDir(LIB_DIR, Context.MODE_PRIVATE);
    }

    private static File getWorkaroundLibFile(Context context, String library) {
        // For example, "foo" maps to "libfoo.so" on Android.
        String mappedLibraryName = System.mapLibraryName(library);
        return new File(getWorkaroundLibDir(context), mappedLibraryName);
    }

    /**
     * Attempts to unpack the library from the zip archive (apk) if extraction is necessary.
     *
     * @param context A valid context for getting and setting application libraries.
     * @param abi abi值
     * @param library The name of the library to load.
     */
    private static void unpackLibrary(Context context, String abi, String library) {
        ZipFile zipFile = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();

            // Opening the APK is retried up to MAX_TRIES times. If every attempt fails, nothing is
            // extracted.
            for (int i = 0; i < MAX_TRIES; i++) {
                try {
                    zipFile = new ZipFile(new File(applicationInfo.sourceDir),
                            ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }

            if (zipFile == null) {
                return;
            }

            for (int i = 0; i < MAX_TRIES; i++) {
                // The entry path inside the APK, for example lib/arm64-v8a/libfoo.so for abi
                // arm64-v8a and library foo.
                String libraryName = LIB_DIR + File.separator + abi + File.separator
                        + System.mapLibraryName(library);
                ZipEntry libraryEntry = zipFile.getEntry(libraryName);
                // A missing entry fails at once. Retries only cover file creation and copy
                // failures.
                if (libraryEntry == null) {
                    String zipErrorMessage;
                    if (libraryName == null) { //不可能是null
                        zipErrorMessage = library;
                    } else {
                        zipErrorMessage = libraryName;
                    }
                    throw new MissingLibraryException(zipErrorMessage);
                }

                File destination = getWorkaroundLibFile(context, library);
                // Deleting any old copy first lets createNewFile succeed. If it still returns
                // false, the attempt is retried.
                destination.delete();
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try {
                    if (destination.createNewFile()) {
                        inputStream = zipFile.getInputStream(libraryEntry);
                        outputStream = new FileOutputStream(destination);

                        copy(inputStream, outputStream);
                    } else {
                        continue;
                    }
                } catch (FileNotFoundException ignored) {
                    destination.delete();
                    continue;
                } catch (IOException ignored) {
                    destination.delete();
                    continue;
                } finally {
                    closeSilently(inputStream);
                    closeSilently(outputStream);
                }

                //noinspection ResultOfMethodCallIgnored
                destination.setReadable(true, false);
                //noinspection ResultOfMethodCallIgnored
                destination.setExecutable(true, false);
                //noinspection ResultOfMethodCallIgnored
                destination.setWritable(true);

                // Stop after the first complete copy. After MAX_TRIES failed attempts, the method
                // returns with no usable file.
                break;
            }
        } finally {
            // The APK is closed on every path, including MissingLibraryException.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Reads the contents of the input stream and writes it to the output stream.
     *
     * @param input The input stream.
     * @param output The output stream.
     *
     * @throws IOException
     */
    private static void copy(InputStream input, OutputStream output) throws IOException {
        // Copies in 4096-byte chunks until read returns -1.
        byte[] buffer = new byte[COPY_BUFFER_SIZE];

        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /**
     * A null stream, as when the copy never started, is skipped. Close errors are ignored.
     */
    private static void closeSilently(Closeable c) {
        if (c == null) {
            return;
        }

        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * A simple {@link java.lang.RuntimeException} for handling when a requested library does not
     * exist in the APK file.
     */
    private static class MissingLibraryException extends RuntimeException {
        public MissingLibraryException(String message) {
            super(message);
        }
    }
}
