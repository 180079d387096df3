package com.qualerel.logsender.trace;

/** One trace record: its level (records below the reporter's level are dropped) and its data. */
public interface IMonitor {

    int getDataLevel();

    Object getData();
}
