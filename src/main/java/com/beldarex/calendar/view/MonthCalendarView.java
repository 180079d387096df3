/*
 * Month calendar built as a horizontal pager of MonthView pages supplied by MonthAdapter, which it
 * creates from the view's styled attributes and starts on the middle page. It also acts as the
 * cell-click listener of its month views. A cell click may move to a neighbouring or farther month
 * through setCurrentDate. The registered OnCalendarClickListener then hears the date once: from
 * onClick when the page stays, or from the page-change callback when it moves. Event dates and
 * holidays are passed straight through to the adapter.
 */
package com.beldarex.calendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.beldarex.R;
import com.beldarex.calendar.adapter.MonthAdapter;
import com.beldarex.calendar.callback.OnCalendarClickListener;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.Date;
import java.util.Set;

/**
 * 日历组件
 */

public class MonthCalendarView extends ViewPager implements MonthView.OnCellClickListener {

    private OnCalendarClickListener mOnCalendarClickListener;
    private MonthAdapter mMonthAdapter;


    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styled attributes go to MonthAdapter, together with this view as the listener for
        // cell clicks.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        initAdapter(context, typeArray);
    }


    private void initAdapter(Context context, TypedArray typeArray) {
        mMonthAdapter = new MonthAdapter(context, typeArray, this);
        setAdapter(mMonthAdapter);
        // Starts on the middle page without animation, leaving room to page both backwards and
        // forwards.
        setCurrentItem(mMonthAdapter.getMonthCount() / 2, false);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // getCurrentItem equals position once the page is selected. The adapter may not
                // have built that page's view yet, in which case the lookup yields null.
                MonthView monthView = mMonthAdapter.getViews().get(getCurrentItem());
                if (monthView != null) {
                    if (mOnCalendarClickListener != null) {
                        mOnCalendarClickListener.onClickDate(monthView.getCurrentDate());
                    }
                } else
                    // 页面视图尚未创建，稍后重试
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Retries every 50 ms until the adapter has built the view, so the
                            // listener still receives the page's date.
                            onPageSelected(position);
                        }
                    }, 50);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(Date date, int difference) {
        // Moves to the target month first. When the page changes, onPageSelected notifies the
        // listener, so it is only notified here when the page stays the same.
        int previousItem = getCurrentItem();
        setCurrentDate(date, difference);
        if (mOnCalendarClickListener != null && getCurrentItem() == previousItem) {
            mOnCalendarClickListener.onClickDate(date);
        }
    }

    public void setCurrentDate(Date date, int difference) {
        // difference is a page offset from the current month, e.g. -1 for the previous one. The
        // target page's date is set before moving so that the page-selected callback reports it.
        // If that page is not built yet, its date is left unchanged.
        MonthView monthDateView = mMonthAdapter.getViews().get(getCurrentItem() + difference);
        if (monthDateView != null) {
            monthDateView.setCurrentDate(date);
        }
        // Scrolls smoothly for an offset of 0 or ±1 and jumps without animation for larger ones;
        // for example, a difference of 3 jumps straight three pages ahead.
        setCurrentItem(getCurrentItem() + difference, Math.abs(difference) > 1 ? false : true);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
        this.mOnCalendarClickListener = onCalendarClickListener;
    }

    public SparseArray<MonthView> getMonthViews() {
        return mMonthAdapter.getViews();
    }

    public MonthView getCurrentMonthView() {
        // Null when the adapter holds no view for the current page.
        return getMonthViews().get(getCurrentItem());
    }

    public void setEventDates(Set<Integer> eventDates) {
        mMonthAdapter.setEventDates(eventDates);
    }

    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        mMonthAdapter.setHolidays(holidays);
    }
}
