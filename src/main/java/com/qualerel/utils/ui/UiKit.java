/*
 * Small static helpers for views: toasts that skip a null text or context, drawables given bounds
 * before use, and a fade in or out of a popup's dim background, both using one duration.
 */
package com.qualerel.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class UiKit {

    /**
     * Length in milliseconds of both fades, so showing and dismissing the dim background take
     * equally long.
     */
    private static final long POP_BG_DURATION = 200;

    public static void showToast(String text, Context context) {
        show(text, context, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text, Context context) {
        show(text, context, Toast.LENGTH_LONG);
    }

    /**
     * Used by both toast methods. A null context or text returns without showing anything. The
     * application context is used when the given context returns one, otherwise the given context
     * itself.
     */
    private static void show(String text, Context context, int duration) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
                text, duration).show();
    }

    /** The drawable with bounds set: the given size, or its own size where width/height is 0. */
    public static Drawable getBoundsDrawable(Context context, int resId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // Example: width 0 and height 48 on a drawable whose intrinsic size is 24 by 24 gives
            // bounds 0, 0, 24, 48. A null drawable is returned as is, with no bounds set.
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** Fades the dim background behind a popup in. */
    public static void showPopBg(View bg) {
        // The view is made visible before the animation starts so the fade from alpha 0 to 1 is
        // drawn.
        bg.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(POP_BG_DURATION);
        bg.startAnimation(animation);
    }

    /** Fades the dim background behind a popup out. */
    public static void dismissPopBg(View bg) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(POP_BG_DURATION);
        bg.startAnimation(animation);
        bg.setVisibility(View.GONE);
    }
}
