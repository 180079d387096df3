/*
 * Creates a TextView with a rounded, stroked background, the small text size and a little padding
 * on each side.
 */
package com.qualerel.widget.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.qualerel.utils.ui.DimenUtils;

import com.qualerel.widget.R;

public class GradientTextViewBuilder {
    public Context context;
    public TextView textView;

    public GradientTextViewBuilder(Context context) {
        this.context = context;
        textView = new TextView(context);
        // Each TextView gets its own drawable, so changes to one background leave the others
        // alone. getDimension returns pixels, hence the pixel unit for text size.
        textView.setBackground(new GradientDrawableBuilder(context).drawable);
        // 修改字号
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.tcw__text_size_small));
        // 修改Padding
        textView.setPadding(DimenUtils.dip2px(context, 3.0f), DimenUtils.dip2px(context, 2.0f), DimenUtils.dip2px(context, 3.0f), DimenUtils.dip2px(context, 2.0f));
    }

}
