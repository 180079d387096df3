/*
 * Tracks keyed background jobs and notifies listeners once each job ends. register puts a new
 * entry in activeStates and starts a thread that waits on the entry's lock. setError or
 * finishWithoutError records the outcome and starts a second thread that moves the entry to
 * finishedStates and wakes the first thread. The first thread then calls every listener still
 * reachable with the recorded error and drops the finished entry. Listeners added once a key is no
 * longer active are answered at once, and the other mutators ignore keys that were never
 * registered or have already moved.
 */
package com.qualerel.rn.update.component;

import android.text.TextUtils;

import com.qualerel.rn.update.entity.obj.ErrInfoWrap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownStateMap {

    public interface ResultNotify {
        void onNotify(ErrInfoWrap error);
    }

    /**
     * A key counts as active exactly while it is in this map, from register until its ErrorTask
     * moves it out.
     */
    public final Map<String, DownEntry> activeStates = Collections.synchronizedMap(new HashMap<String, DownEntry>());
    /**
     * An entry sits here from the move until its NotifyTask has run, so an addNotify in that
     * window can still read the error.
     */
    public final Map<String, DownEntry> finishedStates = Collections.synchronizedMap(new HashMap<String, DownEntry>());

    public DownStateMap() {
    }

    public static DownStateMap get() {
        return SingletonHolder.get();
    }

    /**
     * A null or empty key is ignored, and so is a key that is already active, which keeps one
     * notify thread per active key. A key can be registered again once it has left the active map.
     */
    public synchronized void register(String key) {
        if (!TextUtils.isEmpty(key) && !activeStates.containsKey(key)) {
            activeStates.put(key, new DownEntry(key));
            activeStates.get(key).startNotifying();
        }
    }

    /**
     * For a key that is not active, the listener is called at once, on this thread, with the
     * error of its finished entry if one is still held, otherwise with a null error.
     */
    public synchronized void addNotify(String key, ResultNotify notify) {
        if (isNotActive(key)) {
            DownEntry finished = finishedStates.get(key);
            notify.onNotify(finished != null ? finished.error : null);
        } else {
            activeStates.get(key).addListener(notify);
        }
    }

    /**
     * For a key that is not active this does nothing, since its listeners have already been called
     * or never existed.
     */
    public synchronized void removeNotify(String key, ResultNotify notify) {
        if (!isNotActive(key)) {
            activeStates.get(key).removeListener(notify);
        }
    }

    /**
     * The state is only stored on the entry and plays no part in when or how listeners are
     * notified.
     */
    public synchronized void setState(String key, int state) {
        if (!isNotActive(key)) {
            activeStates.get(key).state = state;
        }
    }

    /**
     * A null error is what listeners receive as the success outcome.
     */
    public synchronized void finishWithoutError(String key) {
        setError(key, null);
    }

    /**
     * The error is stored on the calling thread, but the move happens on a new thread, so the key
     * can still read as active for a short time after this returns.
     */
    public synchronized void setError(String key, ErrInfoWrap error) {
        if (!isNotActive(key)) {
            activeStates.get(key).startErrorTask(error);
        }
    }

    /**
     * For a key that is not in activeStates, remove returns null and null is stored under that key
     * in finishedStates.
     */
    public final synchronized void moveToFinished(String key) {
        DownEntry entry = activeStates.remove(key);
        finishedStates.put(key, entry);
    }

    /**
     * This is not synchronized on this object, so it relies on the synchronized map for a
     * consistent read.
     */
    public boolean isNotActive(String key) {
        return !activeStates.containsKey(key);
    }

    public static class SingletonHolder {
        public static final DownStateMap instance = new DownStateMap();

        public static DownStateMap get() {
            return instance;
        }
    }

    public class DownEntry {

        public final String key;
        public volatile int state;
        public volatile ErrInfoWrap error;
        /**
         * This is the monitor shared by NotifyTask and ErrorTask: one waits on it and the other
         * signals it.
         */
        public final byte[] lock  = new byte[1];
        /**
         * Listeners are held weakly, so a listener with no other strong reference may be collected
         * and then skipped.
         */
        public List<WeakReference<ResultNotify>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<ResultNotify>>());

        public DownEntry(String key) {
            this.key = key;
        }

        public final void startNotifying() {
            new Thread(new NotifyTask()).start();
        }

        public final void startErrorTask(ErrInfoWrap error) {
            new Thread(new ErrorTask(error)).start();
        }

        // Waits until the key leaves the active map, then notifies all listeners
        public class NotifyTask implements Runnable {
            public NotifyTask() {
            }

            @Override
            public void run() {
                synchronized (lock) {
                    // The condition is checked before each wait. If ErrorTask already ran, there
                    // is no wait and no signal is missed, and a spurious or interrupted wakeup
                    // only leads to another check.
                    while (!isNotActive(key)) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    // Callbacks run on this background thread, not on the thread that registered
                    // or finished the key.
                    for (WeakReference<ResultNotify> weakRef : listeners) {
                        if (weakRef != null && weakRef.get() != null) {
                            weakRef.get().onNotify(error);
                        }
                    }
                    // Once listeners are told, the finished entry is discarded, so a later
                    // addNotify for the key receives a null error.
                    finishedStates.remove(key);
                }
            }
        }

        public class ErrorTask implements Runnable {
            public ErrorTask(ErrInfoWrap error) {
                // The error is set in the constructor on the caller's thread, so it is visible to
                // the NotifyTask before the move that wakes it.
                DownEntry.this.error = error;
            }

            @Override
            public void run() {
                synchronized (lock) {
                    // The move and notifyAll happen while holding lock, so the waiting NotifyTask
                    // re-checks only after the key has left activeStates.
                    moveToFinished(key);
                    lock.notifyAll();
                }
            }
        }

        public final synchronized void addListener(ResultNotify listener) {
            this.listeners.add(new WeakReference<>(listener));
        }

        public final synchronized void removeListener(ResultNotify listener) {
            for (Iterator<WeakReference<ResultNotify>> iterator = this.listeners.iterator(); iterator.hasNext(); ) {
                WeakReference<ResultNotify> ref = iterator.next();
                if (ref != null) {
                    // References whose listener was collected yield null and never match, and
                    // every matching reference is removed, including duplicates.
                    if (listener.equals(ref.get())) {
                        iterator.remove();
                    }
                }
            }
        }

    }
}
