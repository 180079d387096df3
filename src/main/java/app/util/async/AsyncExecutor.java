/*
 * Runs producers on a shared cached thread pool and delivers non-null results to a callback on the
 * main thread. A worker registers the callback under a fresh numeric code, then sends a message
 * carrying that code to a main-looper Handler. The Handler looks the callback up, calls onResult
 * and removes it. The code table is shared between worker and main threads, so every access locks
 * on it.
 */
package app.util.async;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;

import com.te.base.utils.async.Producer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AsyncExecutor {

    public static final Executor executor = Executors.newCachedThreadPool();

    private static final AtomicLong nextCode = new AtomicLong();

    /**
     * Each code is used once: put by a worker, then removed by the main thread right after
     * delivery.
     */
    public static final LongSparseArray<app.util.async.ResultCallback> callbacks = new LongSparseArray<app.util.async.ResultCallback>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            if (msg != null) {
                Bundle bundle = msg.getData();
                // getLong gives 0 for a missing key, and since the counter starts at 1, no
                // registered code is 0.
                long code = bundle.getLong("code");

                ResultCallback callback = getCallback(code);

                if (callback != null) {
                    callback.onResult(msg.obj);
                }
                unregister(code);
            }
        }
    };

    public static ResultCallback getCallback(long code){
        return lookupCallback(code);
    }


    public static void unregister(long code){
        removeCallback(code);
    }

    public static ResultCallback lookupCallback(long code) {
        synchronized (callbacks) {
            return callbacks.get(code);
        }
    }

    public static void removeCallback(long code) {
        synchronized (callbacks) {
            callbacks.remove(code);
        }
    }

    public static void register(long code, ResultCallback callback){
        putCallback(code,callback);
    }
    public static void putCallback(long code, ResultCallback callback) {
        synchronized (callbacks) {
            callbacks.put(code, callback);
        }
    }


    public static Handler getMainHandler() {
        return mainHandler;
    }


    public static void execute(final Producer producer) {
        // With no callback, the result is dropped, as Task relies on for jobs with no value.
        execute(producer, null);
    }

    public static <T> void execute(final Producer<T> producer, final ResultCallback<T> callback) {

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // If run throws, this job ends before anything is registered, so the callback is
                // never called; a null result is never delivered either.
                final T object = producer.run();
                if (callback != null && object != null) {

                    // The key comes from a process-wide counter. It is registered
                    // before the message is sent, so the main thread can always find it.
                    long code = nextCode.incrementAndGet();
                    register(code,callback);

                    Message message = getMainHandler().obtainMessage();
                    // The result travels in obj, and only the lookup code goes in the Bundle.
                    message.obj = object;
                    Bundle bundle = new Bundle();
                    bundle.putLong("code", code);
                    message.setData(bundle);
                    getMainHandler().sendMessage(message);
                }
            }
        });
    }
}
