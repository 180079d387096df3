/*
 * Stand-in for haibin CalendarView (not served): one month as a 7-column grid (weeks start on
 * Sunday). Subclasses draw each day; a tap on a day of the month goes to the CalendarView, a
 * horizontal swipe shows the next or previous month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFF999999);
    protected Paint mSelectedLunarTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mSchemeLunarTextPaint = textPaint(0xFF999999);
    protected Paint mSchemePaint = textPaint(0xFFEFEFEF);
    protected Paint mSelectedPaint = textPaint(0xFF46CBFF);
    protected Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected Paint mCurDayLunarTextPaint = textPaint(Color.RED);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    CalendarView calendarView;
    int year;
    int month;
    /** the days shown, 7 per row; days of the months before and after are not current-month */
    final List<Calendar> items = new ArrayList<>();
    private float downX;

    public BaseMonthView(Context context) {
        super(context);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(36);
        return p;
    }

    void setup(CalendarView calendarView, int year, int month) {
        this.calendarView = calendarView;
        this.year = year;
        this.month = month;
        items.clear();
        java.util.Calendar first = Calendar.of(year, month, 1).toJava();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        first.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        int days = offset + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (days + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            Calendar c = Calendar.of(first);
            c.setCurrentMonth(c.getYear() == year && c.getMonth() == month);
            Calendar scheme = calendarView.schemeOf(c);
            if (scheme != null) c.addScheme(scheme.getSchemeColor(), scheme.getScheme());
            items.add(c);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    int rows() {
        return Math.max(1, items.size() / 7);
    }

    /** called before each drawing, once the cell size is known */
    protected void onPreviewHook() {
    }

    protected boolean isInRange(Calendar calendar) {
        return calendarView != null && calendarView.isInRange(calendar);
    }

    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    protected boolean isSelected(Calendar calendar) {
        return calendarView != null && calendarView.isSelected(calendar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density) * rows();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private void measureCells() {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureCells();
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            drawDay(canvas, c, i, (i % 7) * mItemWidth, (i / 7) * mItemHeight);
        }
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int index, int x, int y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                measureCells();
                float dx = event.getX() - downX;
                if (mItemWidth > 0 && Math.abs(dx) > mItemWidth * 2) {
                    calendarView.showMonth(dx < 0 ? 1 : -1);
                    return true;
                }
                if (mItemWidth <= 0 || mItemHeight <= 0) return true;
                int col = Math.min(6, (int) (event.getX() / mItemWidth));
                int index = (int) (event.getY() / mItemHeight) * 7 + col;
                if (index >= 0 && index < items.size() && items.get(index).isCurrentMonth()) {
                    calendarView.onDateClick(items.get(index));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
