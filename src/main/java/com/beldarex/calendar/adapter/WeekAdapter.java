/*
 * Feeds a ViewPager 2000 week pages, each a WeekView for a week offset from the current one. Views
 * are built on demand and cached by position until the pager destroys them. instanceWeekView is
 * public, so other code can get or build a week's view without attaching it. instantiateItem then
 * attaches that view only if it has no parent. Event dates and holidays reach both cached views
 * and ones built later.
 */
package com.beldarex.calendar.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.calendar.view.WeekCalendarView;
import com.beldarex.calendar.view.WeekView;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.Calendar;
import java.util.Set;

/**
 * Pages of weeks; the middle page is the current week.
 */
public class WeekAdapter extends PagerAdapter {

    /**
     * Page 1000 is the current week, so the pager spans 1000 weeks back and 999 ahead.
     */
    private static final int WEEK_COUNT = 2000;

    private final SparseArray<WeekView> mViews = new SparseArray<>();
    private final Context mContext;
    private final TypedArray mArray;
    private final WeekCalendarView mWeekCalendarView;
    private Set<Integer> mEventDates;
    private SparseArray<HolidayCalendarObject> mHolidays;

    public WeekAdapter(Context context, TypedArray array, WeekCalendarView weekCalendarView) {
        mContext = context;
        mArray = array;
        mWeekCalendarView = weekCalendarView;
    }

    @Override
    public int getCount() {
        return WEEK_COUNT;
    }

    public int getWeekCount() {
        return WEEK_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WeekView view = instanceWeekView(position);
        // A view built earlier through instanceWeekView and already attached is not added again,
        // since Android throws when a view with a parent is added to another.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    public WeekView instanceWeekView(int position) {
        WeekView view = mViews.get(position);
        if (view == null) {
            Calendar calendar = Calendar.getInstance();
            // Each WEEK_OF_YEAR unit steps seven days from now, so position 1003 is three weeks
            // ahead on today's weekday.
            calendar.add(Calendar.WEEK_OF_YEAR, position - WEEK_COUNT / 2);
            view = new WeekView(mContext, mArray, calendar);
            view.setListener(mWeekCalendarView);
            view.setEventDates(mEventDates);
            view.setHolidays(mHolidays);
            mViews.put(position, view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the entry makes a revisited page get a fresh view carrying the current dates.
        mViews.remove(position);
    }

    public SparseArray<WeekView> getViews() {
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
