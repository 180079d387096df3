/*
 * Creates a monitor of the given class through ReflectUtils.getTarget and casts it, so callers can
 * chain setters and call report; also exposes a lazily created singleton.
 */
package com.qualerel.android.module.trace;

import com.qualerel.logsender.trace.IMonitor;
import com.qualerel.utils.ReflectUtils;

public class TraceClient {

    public static <T extends IMonitor> T newTrace(Class<T> clazz) {
        T target = (T) ReflectUtils.getTarget(clazz);
        return target;
    }
    private static class Singleton{
        private static final TraceClient INSTANCE = new TraceClient();
    }

    public static TraceClient getInstance() {
        return Singleton.INSTANCE;
    }

}
