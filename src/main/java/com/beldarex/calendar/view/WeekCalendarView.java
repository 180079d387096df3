/*
 * A week-paging ViewPager that opens on the middle of WeekAdapter's range and reports picked dates
 * to OnCalendarClickListener. Cell taps arrive through onClick, since the adapter receives this
 * view as its cell click listener. Each page change reports the selected page's current date.
 * Event markers and holidays are passed straight to the adapter.
 */
package com.beldarex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.beldarex.R;
import com.beldarex.calendar.adapter.WeekAdapter;
import com.beldarex.calendar.callback.OnCalendarClickListener;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.Date;
import java.util.Set;

/**
 * 周历的ViewPager
 */

public class WeekCalendarView extends ViewPager implements WeekView.OnCellClickListener {

    private WeekAdapter mWeekAdapter;
    private OnCalendarClickListener mOnCalendarClickListener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read with the MonthCalendarView styleable, and the TypedArray is
        // handed to WeekAdapter together with this view.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initAdapter(context, array);
        addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initAdapter(Context context, TypedArray array) {
        mWeekAdapter = new WeekAdapter(context, array, this);
        setAdapter(mWeekAdapter);
        // Starts on the middle page with no animation, so the user can page in both directions.
        setCurrentItem(mWeekAdapter.getWeekCount() / 2, false);
    }

    @Override
    public void onClick(Date date) {
        if (mOnCalendarClickListener != null) mOnCalendarClickListener.onClickDate(date);
    }


    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // While the page's WeekView is not in the adapter's map, this retries every 50ms with no
        // limit. Each retry uses the position captured at selection, even if the user has since
        // moved on.
        @Override
        public void onPageSelected(final int position) {
            WeekView view = mWeekAdapter.getViews().get(position);
            if (view != null) {
                if (mOnCalendarClickListener != null)
                    mOnCalendarClickListener.onClickDate(view.getCurrentDate());
            } else {
                // page not yet instantiated, retry shortly
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPageSelected(position);
                    }
                }, 50);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * currentPosition is a page offset from the current item, not an absolute page. The date is
     * set on the target page first, but only if that page has been created. For example, from page
     * 50 an offset of -2 jumps to 48 without animation, while offsets of -1, 0 and 1 animate.
     */
    public void setCurrentDate(Date date, int currentPosition) {
        WeekView weekView = mWeekAdapter.getViews().get(getCurrentItem() + currentPosition);
        if (weekView != null) {
            weekView.setCurrentCalendar(date);
        }
        setCurrentItem(getCurrentItem() + currentPosition, Math.abs(currentPosition) <= 1);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<WeekView> getWeekViews() {
        return mWeekAdapter.getViews();
    }

    public WeekAdapter getWeekAdapter() {
        return mWeekAdapter;
    }

    /**
     * Returns null when the current page's view has not been created yet.
     */
    public WeekView getCurrentWeekView() {
        return getWeekViews().get(getCurrentItem());
    }

    /**
     * Passed straight to the adapter, which uses the set of event dates for the week pages.
     */
    public void setEventDates(Set<Integer> eventDates) {
        mWeekAdapter.setEventDates(eventDates);
    }

    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        mWeekAdapter.setHolidays(holidays);
    }
}
