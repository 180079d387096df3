/*
 * Draws the row of weekday names, each centred in one seventh of the view's width. The entries at
 * index 0 and 6 use the weekend colour and the rest use the workday colour. Text size and colours
 * come from WeekBarView attributes, with resource defaults, and the names come from the
 * calendar_week array.
 */
package com.beldarex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.beldarex.R;

/**
 * 上部星期栏
 */

public class WeekBarView extends View {

    private float mTextSize;
    private int mWorkdayColor;
    private int mWeekendColor;

    private String[] mWeekString;
    private Paint mPaint;

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);

        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);

        initData();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WeekBarView);
        // Indexes 0, 1 and 2 are positions inside R.styleable.WeekBarView, so they depend on the
        // order of attributes in that styleable.
        mTextSize = array.getDimension(0, getResources().getDimension(R.dimen.text_size_hint));
        mWorkdayColor = array.getColor(1, getResources().getColor(R.color.main_primary));
        mWeekendColor = array.getColor(2, getResources().getColor(R.color.calendar_select_bg));
        array.recycle();
    }

    private void initData() {
        mWeekString = getResources().getStringArray(R.array.calendar_week);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is integer division, so leftover pixels stay empty at the right. For example, a
        // width of 1080 gives cells of 154 and leaves 2px unused.
        int currentWidth = getWidth() / 7;
        float textY, textX;

        for (int i = 0; i < mWeekString.length; i++) {
            String weekString = mWeekString[i];
            float textWidth = mPaint.measureText(weekString);
            textX = currentWidth * i + (currentWidth - textWidth) / 2;
            // The baseline is placed so the text sits centred vertically. For example, a height of
            // 100, ascent -30 and descent 8 give 50 - (-22)/2 = 61.
            textY = (int) (getHeight() / 2 - (mPaint.ascent() + mPaint.descent()) / 2);

            if (i == 0 || i == 6) {
                mPaint.setColor(mWeekendColor);
            } else {
                mPaint.setColor(mWorkdayColor);
            }
            canvas.drawText(weekString, textX, textY, mPaint);
        }
    }
}
