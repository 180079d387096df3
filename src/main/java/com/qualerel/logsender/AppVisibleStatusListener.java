package com.qualerel.logsender;

/** Told by LogSender when the app goes to the background or comes back. */
public interface AppVisibleStatusListener {

    void switchToBackground();

    void switchToForeground();
}
