/*
 * Sets equal left and right margins on every tab view of a TabLayout, converting the requested dp
 * value to pixels for the current screen.
 */
package com.beldarex.mixapp.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout 的标签间距：每个标签左右留出 margin（dp），指示条随之与文字等宽
 */
public class TabUtils {

    /**
     * Uses a margin of 10 dp on each side of every tab.
     */
    public static void reflex(TabLayout tabLayout) {
        reflex(tabLayout, 10);
    }

    public static void reflex(final TabLayout tabLayout, final int marginDp) {
        // The work is posted to the view's message queue, so the strip is read after the work
        // already queued, including tabs added before this call.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child is treated as the strip that holds one view per tab.
                ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
                // For example, 10 dp on a screen of density 2.0 gives 20 px, truncated to an int.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                        tabLayout.getResources().getDisplayMetrics());
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tab = strip.getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tab.setLayoutParams(params);
                }
                tabLayout.invalidate();
            }
        });
    }
}
