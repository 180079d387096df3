/*
 * Gives read, write and delete access to one cached file, chosen by storage type, an optional kept
 * subfolder, a directory and a key. The constructor builds a fixed chain of reader, writer and
 * deleter from the format, memory and async flags. Every later call resolves the file path afresh
 * from the current settings, so the fluent setters must run before reading or writing. Reads are
 * wrapped with the current expiry on each call.
 */
package com.qualerel.cache;

import android.content.Context;

import cache.key.CacheKeyBuilder;
import cache.key.CacheStorage;
import cache.path.ExternalCachePath;
import cache.path.InternalCachePath;
import app.cache.file.AsyncWriter;
import app.cache.file.FileCache;
import app.cache.file.GsonFileCache;
import app.lib.cache.store.file.StreamFileCache;
import app.cache.file.TimeoutReader;
import app.cache.memory.MemoryDeleter;
import app.cache.memory.MemoryReader;
import app.cache.memory.MemoryWriter;

import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.async.AsyncReader;
import com.qualerel.cache.op.async.AsyncFileWriter;
import com.qualerel.cache.strategy.IDeleteStrategy;
import com.qualerel.cache.op.IWriter;
import com.qualerel.cache.path.IPathGetter;

import java.io.File;
import java.lang.reflect.Type;

public class CacheHandler {
    public static final CacheKeyBuilder nameGenerator = new CacheKeyBuilder();
    /**
     * Shared by every handler and by Cache.getRootDir, which asks for type 3.
     */
    public static final CacheStorage pathGetterFactory = new CacheStorage() {
        @Override
        public IPathGetter createPathGetter(int type) {
            // 1: internal, 2: external only if mounted, otherwise external when mounted else internal
            switch (type) {
                case 1:
                    return new InternalCachePath();
                case 2:
                    if (CacheStorage.isExternalStorageMounted())
                        return new ExternalCachePath();
                    else
                        return null;
                default:
                    return CacheStorage.isExternalStorageMounted() ? new ExternalCachePath() : new InternalCachePath();
            }
        }
    };
    public final Context appContext;
    public IReader reader;
    public IWriter writer;
    public IDeleter deleter;
    /**
     * -1 is the default expiry and -2 marks an entry that never expires (see setForever);
     * getFilePath also passes this value into the file name.
     */
    public long expireTime = -1L;

    /**
     * Starts at 3, so a new handler prefers external storage when it is mounted.
     */
    public int pathType = 3;
    public String directory;
    /**
     * Set only by undeletableFolder; while it is null, entries sit directly under the storage
     * root.
     */
    public String subDir;
    public String key;

    public CacheHandler(Context context, boolean async, boolean mem, Format format) {
        appContext = context.getApplicationContext();
        IWriter mWriter;
        FileCache fileCache;
        switch (format) {
            case OBJ_STREAM:
            // Any format not listed falls through to the stream cache.
            default:
                fileCache = new StreamFileCache();
                mWriter = fileCache;
                break;
            case OBJ_JSON:
                fileCache = new GsonFileCache();
                mWriter = fileCache;
                break;
        }
        IReader mReader;
        // With mem on, reads and deletes go through the memory layer in front of the file cache,
        // and writes go to a memory writer that wraps the file writer. With mem off, the file
        // cache serves all three roles.
        if (mem) {
            mReader = new MemoryReader(fileCache);
            IWriter mMemWriter = new MemoryWriter(mWriter);
            deleter = new MemoryDeleter(fileCache);
            mWriter = mMemWriter;
        } else {
            mReader = fileCache;
            deleter = fileCache;
        }

        if (async) {
            // The async wrapper goes outermost, so with both flags set it wraps the memory writer.
            mWriter = new AsyncWriter(mWriter);
        }

        reader = mReader;
        writer = mWriter;
    }

    public boolean writeString(String data) {
        // Null data returns false without touching storage.
        return null != data && getWriter().writeString(getFilePath(), data);
    }

    public IWriter getWriter() {
        return writer;
    }

    public <T> T readObject(Type clz) {
        return getReader().readObject(getFilePath(), clz);
    }

    public CacheHandler setForever() {
        this.setExpireTime(-2L);
        return this;
    }

    public CacheHandler setExpireTime(long val) {
        this.expireTime = val;
        return this;
    }

    public IReader getReader() {
        // A new TimeoutReader is made on each call, so it picks up the most recent expiry;
        // setForever called after creating the handler still affects the next read.
        return new TimeoutReader(reader, expireTime);
    }

    public CacheHandler useInternal() {
        this.pathType = 1;
        return this;
    }

    public CacheHandler setDirAndKey(String dir, String key) {
        this.directory = dir;
        this.key = key;
        return this;
    }

    public CacheHandler setKey(String key) {
        setDirAndKey(directory, key);
        return this;
    }

    public String readString() {
        return getReader().readString(getFilePath());
    }

    public CacheHandler setDirectory(String dir) {
        setDirAndKey(dir, key);
        return this;
    }

    public final File getFile(IPathGetter getter) {
        if (null != getter)
            return new File(getter.rootFile(appContext), subDir == null ? "" : subDir);
        else
            return null;
    }

    public String getFilePath() {
        File dir = getFile(pathGetterFactory.createPathGetter(pathType));
        if (null == dir)
            return null;
        // A plain file sitting where the folder should be is removed, so entries can be created
        // beneath that path.
        if (dir.exists() && dir.isFile())
            dir.delete();
        // Example: on a mounted card with useAuto, undeletableFolder(), dir("user") and
        // name("profile"), the path is external root / preset_forever / user / the name built from
        // "profile" and the expiry.
        String path = joinPath(dir, this.directory, nameGenerator.buildKey(key, expireTime));
        return path;
    }

    public boolean writeObject(Object obj, Type type) {
        return null != obj && getWriter().writeObject(getFilePath(), obj, type);
    }

    public static String joinPath(File dir, String direction, String key) {
        // A null directory adds no folder level.
        return new File(new File(dir, direction == null ? "" : direction), key).getAbsolutePath();
    }

    /* Fluent form used by the callers: Cache.with(ctx).load().dir(..).name(..).readObject(..) */

    public CacheHandler forever() {
        return setForever();
    }

    /** The default expiry (-1), the opposite of forever(). */
    public CacheHandler normal() {
        return setExpireTime(-1L);
    }

    public CacheHandler dir(String dir) {
        return setDirectory(dir);
    }

    public CacheHandler name(String name) {
        return setKey(name);
    }

    public CacheHandler path(String dir, String name) {
        return setDirAndKey(dir, name);
    }

    public CacheHandler useInner() {
        return useInternal();
    }

    /**
     * External only; getFilePath and cachePath return null while no card is mounted.
     */
    public CacheHandler useSdcard() {
        this.pathType = 2;
        return this;
    }

    public CacheHandler useAuto() {
        this.pathType = 3;
        return this;
    }

    /** Keeps the entry in the folder that cache clearing spares. */
    public CacheHandler undeletableFolder() {
        // Places entries under the folder that a KeepDirStrategy refuses to delete; this name sits
        // between the storage root and the directory.
        this.subDir = IDeleteStrategy.KEEP_DIRECTORY_NAME;
        return this;
    }

    /** Folder of this handler's entries (root, kept folder, directory). */
    public String cachePath() {
        File dir = getFile(pathGetterFactory.createPathGetter(pathType));
        if (null == dir)
            return null;
        // Uses the same folder as getFilePath, but without the file name and without removing a
        // blocking file.
        return new File(dir, this.directory == null ? "" : this.directory).getAbsolutePath();
    }

    public boolean writeObject(Object obj) {
        // Uses the runtime class as the type, so generic type arguments are lost; pass a Type to
        // writeObject(obj, type) to keep them.
        return null != obj && writeObject(obj, obj.getClass());
    }

    public boolean delete() {
        // The default strategy's delete answers true for every file, including files in the kept
        // folder.
        return deleter.delete(getFilePath(), IDeleteStrategy.STRATEGY_DELETE_DEFAULT);
    }

    public AsyncReader asyncReader() {
        // The path is resolved now, so later setter calls do not change where this reader reads.
        return new AsyncReader(getReader(), getFilePath());
    }

    public AsyncFileWriter asyncWriter() {
        // The path is fixed at creation, just as in asyncReader.
        return new AsyncFileWriter(getWriter(), getFilePath());
    }

    public enum Format {
        OBJ_STREAM,
        OBJ_JSON;
    }
}
