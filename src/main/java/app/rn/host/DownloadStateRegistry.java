/*
 * Keeps result listeners as weak references, so registering a listener does not keep it alive. A
 * shared instance is created by the holder class the first time getInstance is called. Its
 * constructor builds an UpdateDispatcher, calls getUpdateQuery, then calls
 * ForegroundTasks.foreground, so these run when that instance is created.
 */
package app.rn.host;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.rn.update.component.DownStateMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import request.core.ForegroundTasks;
import rn.update.UpdateDispatcher;

/**
 * Rn 更新注册器
 */
public final class DownloadStateRegistry {
    public volatile boolean initialized = false;
    public volatile List<WeakReference<DownStateMap.ResultNotify>> resultNotifies;
    public final UpdateDispatcher loader;

    public static class InstanceHolder {
        public static final DownloadStateRegistry INSTANCE = new DownloadStateRegistry();

        public static DownloadStateRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static DownloadStateRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each call appends a new weak reference, so adding the same listener twice stores it twice.
     */
    public synchronized void addResultNotify(DownStateMap.ResultNotify resultNotify) {
        this.resultNotifies.add(new WeakReference<>(resultNotify));
    }

    public DownloadStateRegistry() {
        resultNotifies = Collections.synchronizedList(new ArrayList<WeakReference<DownStateMap.ResultNotify>>());
        loader = new UpdateDispatcher();

        loader.getUpdateQuery();
        ForegroundTasks.foreground();

        new Handler(Looper.getMainLooper());
    }

    public boolean isInitialized() {
        return initialized;
    }
}
