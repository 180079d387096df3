/*
 * Hides or shows a screen's system navigation bar by toggling two system UI flags on the window's
 * decor view, always on the UI thread.
 */
package com.common.ui;

import android.app.Activity;
import android.view.View;

/**
 * Shows or hides the system navigation bar of a screen (H5 set_navbar_hidden).
 */
public final class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    public static void setNavBarVisible(final Activity activity, final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View decor = activity.getWindow().getDecorView();
                int flags = decor.getSystemUiVisibility();
                int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                // Other flags already set are kept; hiding adds immersive sticky, so a swipe shows
                // the bar only for a while.
                decor.setSystemUiVisibility(visible ? flags & ~hide : flags | hide);
            }
        });
    }
}
