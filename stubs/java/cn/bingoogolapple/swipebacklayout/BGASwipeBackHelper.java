/*
 * Stand-in for BGA SwipeBackLayout's helper (the served versions need another support library): a drag that starts
 * at the screen's left edge moves the page with the finger; let go past the threshold, the delegate is told to go
 * back (swipeBackward then finishes the page), else the page slides back and the delegate is told it was cancelled.
 * Shadows are not drawn.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import androidx.appcompat.view.WindowCallbackWrapper;

public class BGASwipeBackHelper {
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private float threshold = 0.3f;
    private float downX = -1;
    // a touch at the edge that never moved is a tap: it goes on to the views
    private boolean dragged;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        Window window = activity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                return track(event) || super.dispatchTouchEvent(event);
            }
        });
    }

    private boolean track(MotionEvent event) {
        if (!swipeBackEnable || !delegate.isSupportSwipeBack()) {
            return false;
        }
        View content = activity.getWindow().getDecorView();
        int width = Math.max(content.getWidth(), 1);
        float edge = 20 * activity.getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = !onlyTrackingLeftEdge || event.getX() <= edge ? event.getX() : -1;
                dragged = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downX < 0) {
                    return false;
                }
                float dx = Math.max(0, event.getX() - downX);
                dragged = true;
                content.setTranslationX(dx);
                delegate.onSwipeBackLayoutSlide(dx / width);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downX < 0 || !dragged) {
                    downX = -1;
                    return false;
                }
                boolean executed = event.getActionMasked() == MotionEvent.ACTION_UP && (event.getX() - downX) / width >= threshold;
                downX = -1;
                content.setTranslationX(0);
                if (executed) {
                    delegate.onSwipeBackLayoutExecuted();
                } else {
                    delegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return false;
        }
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        this.swipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        this.onlyTrackingLeftEdge = onlyTrackingLeftEdge;
    }

    public void setIsWeChatStyle(boolean weChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
    }

    public void setIsNeedShowShadow(boolean needShowShadow) {
    }

    public void setIsShadowAlphaGradient(boolean shadowAlphaGradient) {
    }

    public void setSwipeBackThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setIsNavigationBarOverlap(boolean overlap) {
    }

    public void swipeBackward() {
        activity.finish();
    }
}
