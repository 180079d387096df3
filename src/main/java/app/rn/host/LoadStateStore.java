/*
 * Keeps a shared map from task id to a State built from a time and a success flag, reached through
 * getInstance, which returns the one instance made by the holder class; putState replaces any
 * earlier entry for the same task id.
 */
package app.rn.host;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LoadStateStore {
    public final Map<Integer, State> states;

    public LoadStateStore() {
        states = Collections.synchronizedMap(new HashMap<Integer, State>());
    }

    public static LoadStateStore getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void putState(int taskId, long time, boolean success) {
        states.put(taskId, new State(time, success));
    }

    /**
     * 缓存state写入状态
     */
    public static class State {
        public State(long time, boolean success) {

        }
    }

    public static class InstanceHolder {
        public static final LoadStateStore INSTANCE = new LoadStateStore();

        public static LoadStateStore getInstance() {
            return INSTANCE;
        }
    }
}
