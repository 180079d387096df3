/*
 * Receives callbacks at the prepare, start and end of a request. Every hook here does nothing, so
 * subclasses override the ones they track.
 */
package com.qualerel.netframe.track;

/**
 * 流程跟踪.
 */
public class FlowHandler {

    private static FlowHandler sDefaultHandler = new FlowHandler();

    public void onRequestPrepare(RequestFlow requestFlow) {

    }

    public void onRequestStart(RequestFlow requestFlow) {

    }

    public void onRequestEnd(RequestFlow requestFlow) {

    }

    public static FlowHandler getDefault() {
        return sDefaultHandler;
    }
}
