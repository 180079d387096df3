/*
 * Decides, file by file, whether cache clearing may delete a file: true allows it, false spares
 * it. DeleteAllStrategy allows everything, and KeepDirStrategy spares anything inside or
 * containing the folder its subclass names.
 */
package com.qualerel.cache.strategy;

import java.io.File;

public interface IDeleteStrategy {
    String KEEP_DIRECTORY_NAME = "preset_forever";
    DeleteAllStrategy STRATEGY_DELETE_DEFAULT = new DeleteAllStrategy();


    boolean delete(File file);

    public static class DeleteAllStrategy implements IDeleteStrategy {
        @Override
        public boolean delete(File file) {
            return true;
        }
    }

    public static abstract class KeepDirStrategy implements IDeleteStrategy {
        // true if either path contains the other
        public final boolean isNested(File cacheDir, File keptDir) {
            String cacheDirPath = cacheDir.getAbsolutePath();
            String keptDirPath = keptDir.getAbsolutePath();
            // Path-boundary test: "/a/b/c" is inside "/a/b", but "/a/bc" is not.
            return isWithin(cacheDirPath, keptDirPath) || isWithin(keptDirPath, cacheDirPath);
        }

        private static boolean isWithin(String path, String dirPath) {
            // The separator is appended only when missing, which avoids a doubled one for a root
            // such as "/".
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return path.equals(dirPath) || path.startsWith(prefix);
        }

        @Override
        public boolean delete(File file) {
            // Example: with the keep folder /c/preset_forever, both /c/preset_forever/a and /c are
            // spared, since /c contains the kept folder.
            return !isNested(file, getKeepDir());
        }

        public abstract File getKeepDir();
    }
}
