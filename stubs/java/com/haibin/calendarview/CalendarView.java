/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview, not served): shows one month at a
 * time through the month view class set, keeps the selectable range and the selection in single,
 * multi or range mode, and reports taps to the listeners as the library does.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    static final int SELECT_MODE_DEFAULT = 0;
    static final int SELECT_MODE_SINGLE = 1;
    static final int SELECT_MODE_RANGE = 2;
    static final int SELECT_MODE_MULTI = 3;

    private Class<? extends BaseMonthView> monthViewClass = DefaultMonthView.class;
    private BaseMonthView monthView;
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private Calendar min = Calendar.of(1971, 1, 1);
    private Calendar max = Calendar.of(2055, 12, 31);
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonth();

    private int selectMode = SELECT_MODE_DEFAULT;
    private Calendar selected;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private int maxMultiSelectSize = -1;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private int minSelectRange = -1;
    private int maxSelectRange = -1;
    private Map<String, Calendar> schemes;

    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildMonthView();
    }

    private void buildMonthView() {
        removeAllViews();
        try {
            monthView = monthViewClass.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("month view needs a (Context) constructor: " + monthViewClass, e);
        }
        monthView.setup(this, shownYear, shownMonth);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void refresh() {
        monthView.setup(this, shownYear, shownMonth);
    }

    public void setMonthView(Class<?> cls) {
        if (cls == null || !BaseMonthView.class.isAssignableFrom(cls)) return;
        @SuppressWarnings("unchecked") Class<? extends BaseMonthView> c = (Class<? extends BaseMonthView>) cls;
        monthViewClass = c;
        buildMonthView();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = Calendar.of(minYear, minMonth, minDay);
        max = Calendar.of(maxYear, maxMonth, maxDay);
        Calendar shown = Calendar.of(shownYear, shownMonth, 1);
        if (shown.compareTo(Calendar.of(min.getYear(), min.getMonth(), 1)) < 0) showMonth(min.getYear(), min.getMonth());
        else if (shown.compareTo(max) > 0) showMonth(max.getYear(), max.getMonth());
        else refresh();
    }

    public void setSelectSingleMode() {
        selectMode = SELECT_MODE_SINGLE;
        clearAll();
    }

    public void setSelectMultiMode() {
        selectMode = SELECT_MODE_MULTI;
        clearAll();
    }

    public void setSelectRangeMode() {
        selectMode = SELECT_MODE_RANGE;
        clearAll();
    }

    private void clearAll() {
        selected = null;
        multiSelected.clear();
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    public void setMaxMultiSelectSize(int size) {
        maxMultiSelectSize = size;
    }

    /** span limits of a range, in days counting both ends */
    public void setSelectRange(int minRange, int maxRange) {
        minSelectRange = minRange;
        maxSelectRange = maxRange;
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar c : calendars) {
            if (c != null && !multiSelected.contains(c)) multiSelected.add(c);
        }
        refresh();
    }

    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(multiSelected);
        Collections.sort(list);
        return list;
    }

    /** every day from the range's start to its end; empty until both are chosen */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) return list;
        java.util.Calendar c = rangeStart.toJava();
        for (int i = 0; i <= rangeStart.differ(rangeEnd); i++) {
            list.add(Calendar.of(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    public void setSelectCalendarRange(Calendar start, Calendar end) {
        if (selectMode != SELECT_MODE_RANGE || start == null || end == null) return;
        if (!isInRange(start) || !isInRange(end)) return;
        int differ = start.differ(end);
        if (differ < 0) return;
        if (minSelectRange != -1 && minSelectRange > differ + 1) {
            if (rangeSelectListener != null) rangeSelectListener.onSelectOutOfRange(end, true);
            return;
        }
        if (maxSelectRange != -1 && maxSelectRange < differ + 1) {
            if (rangeSelectListener != null) rangeSelectListener.onSelectOutOfRange(end, false);
            return;
        }
        rangeStart = start;
        rangeEnd = minSelectRange == -1 && differ == 0 ? null : end;
        showMonth(start.getYear(), start.getMonth());
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map;
        refresh();
    }

    Calendar schemeOf(Calendar c) {
        return schemes == null ? null : schemes.get(c.toString());
    }

    /** shows the date's month; in single mode the date becomes the selection */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (selectMode == SELECT_MODE_DEFAULT || selectMode == SELECT_MODE_SINGLE) {
            selected = c;
            showMonth(year, month);
            if (selectListener != null) selectListener.onCalendarSelect(c, false);
        } else {
            showMonth(year, month);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    void showMonth(int delta) {
        java.util.Calendar c = Calendar.of(shownYear, shownMonth, 1).toJava();
        c.add(java.util.Calendar.MONTH, delta);
        Calendar target = Calendar.of(c);
        if (target.compareTo(Calendar.of(min.getYear(), min.getMonth(), 1)) < 0 || target.compareTo(max) > 0) return;
        showMonth(target.getYear(), target.getMonth());
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        refresh();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    boolean isInRange(Calendar c) {
        return c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
    }

    boolean isSelected(Calendar c) {
        switch (selectMode) {
            case SELECT_MODE_MULTI:
                return multiSelected.contains(c);
            case SELECT_MODE_RANGE:
                if (rangeStart == null) return false;
                if (rangeEnd == null) return c.equals(rangeStart);
                return c.compareTo(rangeStart) >= 0 && c.compareTo(rangeEnd) <= 0;
            default:
                return c.equals(selected);
        }
    }

    /** a tap on a day of the shown month */
    void onDateClick(Calendar c) {
        switch (selectMode) {
            case SELECT_MODE_MULTI:
                clickMulti(c);
                break;
            case SELECT_MODE_RANGE:
                clickRange(c);
                break;
            default:
                if (!isInRange(c)) {
                    if (selectListener != null) selectListener.onCalendarOutOfRange(c);
                    return;
                }
                selected = c;
                refresh();
                if (selectListener != null) selectListener.onCalendarSelect(c, true);
        }
    }

    private void clickMulti(Calendar c) {
        if (!isInRange(c)) {
            if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(c);
            return;
        }
        if (multiSelected.contains(c)) {
            multiSelected.remove(c);
            refresh();
            if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(c, multiSelected.size(), maxMultiSelectSize);
            return;
        }
        if (maxMultiSelectSize != -1 && multiSelected.size() >= maxMultiSelectSize) {
            if (multiSelectListener != null) multiSelectListener.onMultiSelectOutOfSize(c, maxMultiSelectSize);
            return;
        }
        multiSelected.add(c);
        refresh();
        if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelect(c, multiSelected.size(), maxMultiSelectSize);
    }

    private void clickRange(Calendar c) {
        if (!isInRange(c)) {
            if (rangeSelectListener != null) rangeSelectListener.onCalendarSelectOutOfRange(c);
            return;
        }
        if (rangeStart != null && rangeEnd == null) {
            int differ = rangeStart.differ(c);
            if (differ >= 0 && minSelectRange != -1 && minSelectRange > differ + 1) {
                if (rangeSelectListener != null) rangeSelectListener.onSelectOutOfRange(c, true);
                return;
            }
            if (maxSelectRange != -1 && maxSelectRange < differ + 1) {
                if (rangeSelectListener != null) rangeSelectListener.onSelectOutOfRange(c, false);
                return;
            }
            if (differ < 0 || (minSelectRange == -1 && differ == 0)) {
                rangeStart = c;
                refresh();
                if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(c, false);
                return;
            }
            rangeEnd = c;
            refresh();
            if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(c, true);
            return;
        }
        rangeStart = c;
        rangeEnd = null;
        refresh();
        if (rangeSelectListener != null) rangeSelectListener.onCalendarRangeSelect(c, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** the month view used until one is set: day numbers, the selection as a filled circle */
    public static class DefaultMonthView extends MonthView {
        public DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSchemePaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint
                    : calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
