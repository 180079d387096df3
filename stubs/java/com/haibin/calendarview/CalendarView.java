/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview; no registry serves it): a scrolling list of the
 * months in the range, under a week bar, each month drawn by the month view class set. Days are chosen singly,
 * several (up to a maximum), or as a range (start, then end, within a minimum and maximum span); days outside the
 * range are refused. The listeners hear each choice.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;
    private static final int MODE_MULTI = 3;

    private final RecyclerView list;
    private final LinearLayoutManager layoutManager;
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private Class<?> monthViewClass;
    private int mode = MODE_DEFAULT;
    private Calendar min;
    private Calendar max;
    private Calendar selected;
    private final List<Calendar> multi = new ArrayList<>();
    private int maxMultiSize = Integer.MAX_VALUE;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private int minRange = -1;
    private int maxRange = -1;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int lastMonthShown = -1;
    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // None of the library's XML attributes (range, colors, month view, select mode) are read
        // here, so they must be set in code; the range defaults to a year either side of today,
        // where the library takes its range from attributes.
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.add(java.util.Calendar.YEAR, -1);
        java.util.Calendar to = java.util.Calendar.getInstance();
        to.add(java.util.Calendar.YEAR, 1);
        min = Calendar.of(from);
        max = Calendar.of(to);
        addView(new WeekBar(context), new LayoutParams(-1, -2));
        // Months scroll vertically in this list, one under another, while the library pages them
        // sideways one at a time in a ViewPager.
        list = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new MonthAdapter());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first >= 0 && first != lastMonthShown) {
                    lastMonthShown = first;
                    if (monthChangeListener != null) {
                        int[] ym = monthAt(first);
                        monthChangeListener.onMonthChange(ym[0], ym[1]);
                    }
                }
            }
        });
        addView(list, new LayoutParams(-1, 0, 1));
    }

    /** Without a fixed height (wrap_content), it is as tall as the week bar and one month. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int oneMonth = (int) (400 * getResources().getDisplayMetrics().density);
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(MeasureSpec.getSize(heightMeasureSpec), oneMonth) : oneMonth;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- settings

    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        refresh();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay);
        max = day(maxYear, maxMonth, maxDay);
        refresh();
    }

    public void setSelectSingleMode() {
        mode = MODE_SINGLE;
        clearChoice();
    }

    public void setSelectMultiMode() {
        mode = MODE_MULTI;
        clearChoice();
    }

    public void setSelectRangeMode() {
        mode = MODE_RANGE;
        clearChoice();
    }

    public void setMaxMultiSelectSize(int size) {
        maxMultiSize = size;
    }

    /** The smallest and largest number of days a range may span (start and end included); -1 for no limit. */
    public void setSelectRange(int minRange, int maxRange) {
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            for (Calendar c : map.values()) {
                schemes.put(c.toString(), c);
            }
        }
        refresh();
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar c : calendars) {
            if (c != null && !multi.contains(c) && c.getYear() > 0) {
                multi.add(c);
            }
        }
        refresh();
    }

    public void setSelectCalendarRange(Calendar start, Calendar end) {
        if (start == null || end == null || start.compareTo(end) > 0) {
            return;
        }
        rangeStart = start;
        rangeEnd = end;
        refresh();
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> result = new ArrayList<>(multi);
        Collections.sort(result);
        return result;
    }

    /** Every day from the range start to its end; just the start while no end is chosen. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> result = new ArrayList<>();
        if (rangeStart == null) {
            return result;
        }
        if (rangeEnd == null) {
            result.add(rangeStart);
            return result;
        }
        java.util.Calendar c = rangeStart.toJava();
        for (Calendar d = rangeStart; d.compareTo(rangeEnd) <= 0; ) {
            result.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            d = Calendar.of(c);
        }
        return result;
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

    public void scrollToCalendar(int year, int month, int day) {
        // Only the month is used: day is ignored and nothing is selected, while the library also
        // makes that day the selected one.
        int index = (year - min.getYear()) * 12 + month - min.getMonth();
        if (index >= 0 && index < monthCount()) {
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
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

    // ---- for the month views

    boolean isInRange(Calendar day) {
        return day.compareTo(min) >= 0 && day.compareTo(max) <= 0;
    }

    Calendar selectedDay() {
        return selected;
    }

    boolean isMultiSelected(Calendar day) {
        return multi.contains(day);
    }

    boolean isInSelectedRange(Calendar day) {
        if (rangeStart == null) {
            return false;
        }
        if (rangeEnd == null) {
            return day.equals(rangeStart);
        }
        return day.compareTo(rangeStart) >= 0 && day.compareTo(rangeEnd) <= 0;
    }

    Calendar schemeOf(Calendar day) {
        Calendar marked = schemes.get(day.toString());
        if (marked == null) {
            int i = multi.indexOf(day);
            marked = i >= 0 && multi.get(i).hasScheme() ? multi.get(i) : null;
        }
        return marked;
    }

    void onDayClick(Calendar day) {
        switch (mode) {
            case MODE_MULTI:
                if (!isInRange(day)) {
                    if (multiSelectListener != null) {
                        multiSelectListener.onCalendarMultiSelectOutOfRange(day);
                    }
                } else if (multi.remove(day)) {
                    if (multiSelectListener != null) {
                        multiSelectListener.onCalendarMultiSelect(day, multi.size(), maxMultiSize);
                    }
                } else if (multi.size() >= maxMultiSize) {
                    if (multiSelectListener != null) {
                        multiSelectListener.onMultiSelectOutOfSize(day, maxMultiSize);
                    }
                } else {
                    multi.add(day);
                    if (multiSelectListener != null) {
                        multiSelectListener.onCalendarMultiSelect(day, multi.size(), maxMultiSize);
                    }
                }
                break;
            case MODE_RANGE:
                onRangeClick(day);
                break;
            default:
                if (!isInRange(day)) {
                    if (selectListener != null) {
                        selectListener.onCalendarOutOfRange(day);
                    }
                } else {
                    selected = day;
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(day, true);
                    }
                }
                break;
        }
        refresh();
    }

    private void onRangeClick(Calendar day) {
        if (!isInRange(day)) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(day);
            }
            return;
        }
        if (rangeStart == null || rangeEnd != null || day.compareTo(rangeStart) < 0) {
            rangeStart = day;
            rangeEnd = null;
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarRangeSelect(day, false);
            }
            return;
        }
        long span = Math.round((day.getTimeInMillis() - rangeStart.getTimeInMillis()) / 86400000d) + 1;
        if (minRange != -1 && span < minRange) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onSelectOutOfRange(day, true);
            }
            return;
        }
        if (maxRange != -1 && span > maxRange) {
            if (rangeSelectListener != null) {
                rangeSelectListener.onSelectOutOfRange(day, false);
            }
            return;
        }
        rangeEnd = day;
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(day, true);
        }
    }

    private void clearChoice() {
        selected = null;
        multi.clear();
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    private void refresh() {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private int monthCount() {
        return Math.max(0, (max.getYear() - min.getYear()) * 12 + max.getMonth() - min.getMonth() + 1);
    }

    private int[] monthAt(int position) {
        int months = min.getYear() * 12 + min.getMonth() - 1 + position;
        return new int[]{months / 12, months % 12 + 1};
    }

    private final class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // With no month view class set the list is empty, while the library falls back to its
            // default month view.
            return monthViewClass == null ? 0 : monthCount();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout month = new LinearLayout(parent.getContext());
            month.setOrientation(VERTICAL);
            month.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            title.setPadding(0, pad, 0, pad);
            month.addView(title, new LayoutParams(-1, -2));
            try {
                BaseMonthView view = (BaseMonthView) monthViewClass.getConstructor(Context.class)
                        .newInstance(parent.getContext());
                month.addView(view, new LayoutParams(-1, -2));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(monthViewClass + " needs a (Context) constructor", e);
            }
            return new RecyclerView.ViewHolder(month) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout month = (LinearLayout) holder.itemView;
            int[] ym = monthAt(position);
            ((TextView) month.getChildAt(0)).setText(ym[0] + "年" + ym[1] + "月");
            ((BaseMonthView) month.getChildAt(1)).setup(CalendarView.this, ym[0], ym[1]);
        }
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
}
