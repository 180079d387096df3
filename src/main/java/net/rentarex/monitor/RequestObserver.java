/*
 * No-op hooks for request preparation, start and end, each given a RequestRecord; subclasses
 * override the ones they need.
 */
package net.rentarex.monitor;

public class RequestObserver {
    public static final RequestObserver DEFAULT = new RequestObserver();

    public void onRequestPrepare(RequestRecord monitor) {

    }

    public void onRequestStart(RequestRecord monitor) {

    }

    public void onRequestEnd(RequestRecord monitor) {

    }
}
