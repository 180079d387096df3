/*
 * Static helpers for screen transitions and one-shot view animations; the class cannot be
 * instantiated. The view helpers stop any view Animation, build a property animator, attach the
 * optional listener and start it at once; SimpleAnimatorListener lets callers override only the
 * callbacks they need.
 */
package com.beldarex.utils;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

public final class AnimationMagic {
    private AnimationMagic() {
    }

    public static void activityIn(Activity activity, int animRes) {
        // The given resource animates the incoming screen while the outgoing one fades out; it
        // only takes effect right after startActivity or finish.
        activity.overridePendingTransition(animRes, android.R.anim.fade_out);
    }

    public static void activityOut(Activity activity, int animRes) {
        // The incoming screen fades in while the given resource animates the outgoing one.
        activity.overridePendingTransition(android.R.anim.fade_in, animRes);
    }

    /**
     * 旋转动画
     */
    public static void viewRotate(View view, int animRes, SimpleAnimatorListener listener) {
        // clearAnimation stops only a view Animation, not a property animator already running on
        // this view.
        view.clearAnimation();
        // Any animator resource works here; nothing limits it to a rotation.
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animRes);
        animator.setTarget(view);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * y轴的动画
     */
    public static void viewTranslationY(View view, float start, float end, int duration, SimpleAnimatorListener listener) {
        view.clearAnimation();
        // Moves from start to end pixels relative to the layout position, over duration
        // milliseconds.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", start, end);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    /**
     * x轴的动画
     */
    public static void viewTranslationX(View view, float start, float end, int duration, SimpleAnimatorListener listener) {
        view.clearAnimation();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", start, end);
        objectAnimator.setDuration(duration);
        if (listener != null) {
            objectAnimator.addListener(listener);
        }
        objectAnimator.start();
    }

    public static abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
