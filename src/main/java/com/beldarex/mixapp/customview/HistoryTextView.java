/*
 * Text view for history entries that gets a fixed text size, the history background drawable, a
 * text color from resources and fixed padding, applied by each constructor.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.beldarex.R;

public class HistoryTextView extends AppCompatTextView {


    public HistoryTextView(Context context) {
        super(context);
        initView(context);
    }

    public HistoryTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HistoryTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // setTextSize(float) takes sp, so this is 14sp; the padding below is in raw pixels and
        // does not scale with density.
        setTextSize(14);

        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_history));
        setTextColor(ContextCompat.getColor(context, R.color.main_black_99));
        setPadding(20, 8, 20, 12);
    }
}
