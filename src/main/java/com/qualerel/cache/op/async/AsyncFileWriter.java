/*
 * Moves a string write to a background thread. When a callback is given, it posts the boolean
 * result back through a main-looper Handler. The callback type is reused from AsyncReader, so the
 * result arrives in onReadFinish.
 */
package com.qualerel.cache.op.async;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.cache.op.IWriter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Writes one cache file off the calling thread; the optional callback gets the result on the main thread. */
public class AsyncFileWriter {

    /**
     * One static single-thread executor serves every instance, so writes run one at a time, in the
     * order they were queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IWriter writer;
    private final String path;

    public AsyncFileWriter(IWriter writer, String path) {
        this.writer = writer;
        this.path = path;
    }

    public void writeString(final String value, final AsyncReader.Callback<Boolean> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A null value is never passed to the writer and reports false. The path given to
                // the constructor is used as the writer's key.
                final boolean ok = value != null && writer.writeString(path, value);
                if (callback != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onReadFinish(ok);
                        }
                    });
                }
            }
        });
    }
}
