package com.qualerel.cache;

import android.content.Context;
import android.text.TextUtils;

import cache.path.ExternalCachePath;
import cache.path.InternalCachePath;

import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;

public class Cache {
    public static Cache instance;
    public final Context context;
    public String dirName;

    public Cache(Context context) {
        this.context = context;
        IDeleteStrategy.KeepDirStrategy internalStrategy = new IDeleteStrategy.KeepDirStrategy() {
            @Override
            public File getKeepDir() {
                return new File(new InternalCachePath().rootFile(context), IDeleteStrategy.KEEP_DIRECTORY_NAME);
            }
        };
        IDeleteStrategy.KeepDirStrategy externalStrategy = new IDeleteStrategy.KeepDirStrategy() {
            @Override
            public File getKeepDir() {
                return new File(new ExternalCachePath().rootFile(context), IDeleteStrategy.KEEP_DIRECTORY_NAME);
            }
        };
    }

    /**
     * Default handler: synchronous writes, no memory layer, JSON format.
     */
    public CacheHandler createDefaultHandler() {
        return createHandler(false, false, CacheHandler.Format.OBJ_JSON);
    }

    /**
     * Builds the shared instance on the first call. Later calls return it and ignore the context
     * passed in.
     */
    public static Cache getInstance(Context context) {
        if (instance == null) {
            instance = new Builder(context).build();
        }
        return instance;
    }

    /** Fluent entry: the shared cache, then load() for a handler. */
    public static Cache with(Context context) {
        return getInstance(context);
    }

    /** Name of the app's cache root folder (default: the package name). */
    public Cache setRootDir(String dirName) {
        this.dirName = dirName;
        return this;
    }

    /** Absolute path of the cache root on the storage chosen by default. */
    public String getRootDir() {
        return CacheHandler.pathGetterFactory.createPathGetter(3).rootFile(context).getAbsolutePath();
    }

    /** A JSON handler with synchronous writes. */
    public CacheHandler load() {
        return createDefaultHandler();
    }

    /** A JSON handler; with async its writes are queued on the cache's writer thread. */
    public CacheHandler load(boolean async) {
        return createHandler(async, false, CacheHandler.Format.OBJ_JSON);
    }

    public String getDirName() {
        // Falls back to the package name when dirName is null or empty.
        return TextUtils.isEmpty(dirName) ? context.getPackageName() : dirName;
    }

    public CacheHandler createHandler(boolean async, boolean mem, CacheHandler.Format format) {
        return new CacheHandler(context, async, mem, format);
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            // Keeps the application context so the singleton does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Cache build() {
            return new Cache(this.context);
        }
    }
}
