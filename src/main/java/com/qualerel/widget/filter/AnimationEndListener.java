/*
 * Reacts to the end of the switcher's slide animation by checking where the content view stopped.
 * At the window bottom it dismisses the popup, and at the raised position it marks the switcher
 * expanded.
 */
package com.qualerel.widget.filter;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public class AnimationEndListener extends BaseSwitcher.EmptyAnimatorListener {

    public final BaseSwitcher baseSwitcher;

    public AnimationEndListener(BaseSwitcher baseSwitcher) {
        // EmptyAnimatorListener is an inner class, so it needs the switcher as its enclosing
        // instance.
        baseSwitcher.super();
        this.baseSwitcher = baseSwitcher;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation instanceof ObjectAnimator) {
            float y = (float) ((ObjectAnimator) animation).getAnimatedValue();
            if (y == baseSwitcher.mHeight) {
                if (baseSwitcher.mWindow != null) {
                    baseSwitcher.mWindow.dismiss();
                }
            } else if (y == baseSwitcher.mHeight - baseSwitcher.targetHeight) {
                baseSwitcher.mState = BaseSwitcher.STATUS_EXPAND;
                baseSwitcher.handleStatusChanged();
            }
        }
    }

}
