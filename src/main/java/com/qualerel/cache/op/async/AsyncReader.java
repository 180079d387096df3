/*
 * Runs a cache read on a background thread and posts the result to a callback through a
 * main-looper Handler. Each read method queues one task, and that task calls deliver with whatever
 * the IReader returned.
 */
package com.qualerel.cache.op.async;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.cache.op.IReader;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Reads one cache file off the calling thread and hands the result to the main thread. */
public class AsyncReader {

    /**
     * This executor is separate from AsyncFileWriter's, so a read and a write queued together have
     * no guaranteed order between them.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IReader reader;
    private final String path;

    public AsyncReader(IReader reader, String path) {
        this.reader = reader;
        this.path = path;
    }

    public void readString(final Callback<String> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The reader's result is passed on as-is, null included. If the reader throws,
                // deliver is never reached and no callback runs.
                deliver(callback, reader.readString(path));
            }
        });
    }

    public <T> void readObject(final Type type, final Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T value = reader.readObject(path, type);
                deliver(callback, value);
            }
        });
    }

    /**
     * A null callback drops the result, but the read has already been done.
     */
    private static <T> void deliver(final Callback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onReadFinish(value);
            }
        });
    }

    public interface Callback<T> {
        void onReadFinish(T value);
    }
}
