/*
 * Feeds a ViewPager 480 month pages and builds each MonthView on demand for a month offset from
 * today, caching it by position only while the pager holds it. Event dates and holidays are stored
 * here and also pushed to the live views. Views built later get the stored values too, so the
 * setters work before or after paging.
 */
package com.beldarex.calendar.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.calendar.view.MonthCalendarView;
import com.beldarex.calendar.view.MonthView;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.Calendar;
import java.util.Set;

/**
 * Pages of months; the middle page is the current month.
 */
public class MonthAdapter extends PagerAdapter {

    /**
     * Page 240 (480 / 2) is the current month, so page 0 is 240 months back and page 479 is 239
     * months ahead.
     */
    private static final int MONTH_COUNT = 480;

    private final SparseArray<MonthView> mViews = new SparseArray<>();
    private final Context mContext;
    private final TypedArray mArray;
    private final MonthCalendarView mMonthCalendarView;
    private Set<Integer> mEventDates;
    private SparseArray<HolidayCalendarObject> mHolidays;

    public MonthAdapter(Context context, TypedArray array, MonthCalendarView monthCalendarView) {
        mContext = context;
        mArray = array;
        mMonthCalendarView = monthCalendarView;
    }

    @Override
    public int getCount() {
        return MONTH_COUNT;
    }

    public int getMonthCount() {
        return MONTH_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView view = mViews.get(position);
        if (view == null) {
            Calendar calendar = Calendar.getInstance();
            // Position 241 gives next month. The base is the clock when the view is built, and
            // Calendar clamps the day, so January 31 plus one month lands on the last day of
            // February.
            calendar.add(Calendar.MONTH, position - MONTH_COUNT / 2);
            view = new MonthView(mContext, mArray, calendar);
            view.setListener(mMonthCalendarView);
            view.setEventDates(mEventDates);
            view.setHolidays(mHolidays);
            mViews.put(position, view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Dropping the cache entry means a page that scrolls back into view is rebuilt, and it
        // then picks up the current event dates and holidays.
        mViews.remove(position);
    }

    public SparseArray<MonthView> getViews() {
        return mViews;
    }

    public void setEventDates(Set<Integer> eventDates) {
        mEventDates = eventDates;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setEventDates(eventDates);
        }
    }

    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        mHolidays = holidays;
        for (int i = 0; i < mViews.size(); i++) {
            mViews.valueAt(i).setHolidays(holidays);
        }
    }
}
