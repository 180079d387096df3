/*
 * Process-wide relay for app visibility changes: callers report background or foreground moves,
 * and each registered listener is told in registration order. The single instance is built by a
 * nested holder class the first time getInstance is called.
 */
package com.qualerel.logsender;

import java.util.ArrayList;
import java.util.List;

/**
 * LogSender 记录日志
 */
public class LogSender {

    /**
     * A plain ArrayList keeps duplicates, so a listener registered twice gets each event twice,
     * and one unregister removes only one copy.
     */
    private List<AppVisibleStatusListener> listeners = new ArrayList<>();

    private LogSender() {
    }

    public static LogSender getInstance() {
        return LogSenderInstance.instance;
    }

    /**
     * Class loading of this holder creates the instance once, on first use.
     */
    private static class LogSenderInstance {
        private static LogSender instance = new LogSender();
    }

    public void switchToBackground() {
        for (AppVisibleStatusListener appVisibleListener : listeners) {
            appVisibleListener.switchToBackground();
        }
    }

    public void switchToForeground() {
        for (AppVisibleStatusListener appVisibleListener : listeners) {
            appVisibleListener.switchToForeground();
        }
    }

    public void registerListener(AppVisibleStatusListener appVisibleStatusListener) {
        if (appVisibleStatusListener != null) {
            listeners.add(appVisibleStatusListener);
        }
    }

    public void unregisterListener(AppVisibleStatusListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

}
