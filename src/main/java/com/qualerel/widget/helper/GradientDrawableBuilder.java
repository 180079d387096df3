/*
 * Builds a GradientDrawable with a white fill, a small corner radius and a thin stroke in the red
 * color resource, drawn at alpha 128 of 255, about half opacity.
 */
package com.qualerel.widget.helper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.qualerel.utils.ui.DimenUtils;

import com.qualerel.widget.R;

public class GradientDrawableBuilder {
    public static final int strokeColorRes = R.color.tcw__red;
    public int strokeColor;
    public int strokeWidth;
    public GradientDrawable drawable = new GradientDrawable();

    public GradientDrawableBuilder(Context context) {
        // The drawable is configured once here, and callers read it from the public drawable
        // field.
        strokeColor = context.getResources().getColor(strokeColorRes);
        strokeWidth = DimenUtils.dip2px(context, 1.0F);
        drawable.setColor(context.getResources().getColor(R.color.tcw__white));
        drawable.setCornerRadius(DimenUtils.dip2px(context, 1.0F));
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setAlpha(128);
    }
}
