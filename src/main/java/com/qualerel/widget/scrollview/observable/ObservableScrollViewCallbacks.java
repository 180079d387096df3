/*
 * Scroll position and touch-phase callbacks, with the scroll direction reported when the finger
 * lifts or the gesture is cancelled.
 */
package com.qualerel.widget.scrollview.observable;

public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);

    enum ScrollState {
        STOP,
        UP,
        DOWN,
    }
}
