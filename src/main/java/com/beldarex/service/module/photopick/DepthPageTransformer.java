package com.beldarex.service.module.photopick;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages leaving to the right sink back and fade while the next one slides over them.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position >= 1) {
            // on screen, or moving out to the left: as it is
            page.setAlpha(position < -1 || position > 1 ? 0 : 1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            // moving out to the right: held in place, shrinking and fading
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
