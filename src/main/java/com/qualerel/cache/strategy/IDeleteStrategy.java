package com.qualerel.cache.strategy;

import java.io.File;

public interface IDeleteStrategy {
    String KEEP_DIRECTORY_NAME = "preset_forever";
    DeleteAllStrategy STRATEGY_DELETE_DEFAULT = new DeleteAllStrategy();


    boolean delete(File file);

    public static class DeleteAllStrategy implements IDeleteStrategy {
        @Override
        public boolean delete(File file) {
            // Allows deleting every file.
            return true;
        }
    }

    public static abstract class KeepDirStrategy implements IDeleteStrategy {
        // true if either path contains the other
        public final boolean isNested(File cacheDir, File keptDir) {
            String cacheDirPath = cacheDir.getAbsolutePath();
            String keptDirPath = keptDir.getAbsolutePath();
            // Plain substring test, not a path-boundary test: "/a/bc" contains "/a/b", so the two
            // count as nested.
            return cacheDirPath.contains(keptDirPath) || keptDirPath.contains(cacheDirPath);
        }

        @Override
        public boolean delete(File file) {
            // Refuses deletion of the kept directory, anything inside it, and its ancestors.
            return !isNested(file, getKeepDir());
        }

        public abstract File getKeepDir();
    }
}
