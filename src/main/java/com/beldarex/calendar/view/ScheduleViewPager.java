/*
 * A day-paging ViewPager of schedule pages that opens on the adapter's middle page.
 * dispatchTouchEvent records where each gesture starts so that onInterceptTouchEvent can claim
 * mostly horizontal moves for paging and log a swipe event. All other touches use ViewPager's
 * default interception. Page selections are mapped through adapter.getCurrentItem and reported to
 * OnPageSelectedListener. setCurrentDate moves to a page offset from the middle without reporting
 * that move.
 */
package com.beldarex.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.beldarex.calendar.ScheduleState;
import com.beldarex.calendar.StateObserverManager;
import com.beldarex.calendar.adapter.ScheduleAdapter;
import com.beldarex.calendar.callback.OnPageSelectedListener;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.TrackUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleViewPager extends ViewPager implements StateObserverManager.Observer {

    private ScheduleState state = ScheduleState.DEFAULT_STATE;

    /**
     * Raw screen x and y of the last ACTION_DOWN, which onInterceptTouchEvent compares against.
     */
    private float[] mDownPosition = new float[2];

    private ScheduleAdapter adapter;

    private OnPageSelectedListener listener;

    public ScheduleViewPager(Context context) {
        this(context, null);
    }

    public ScheduleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new ScheduleAdapter(context);
        setAdapter(adapter);

        //首次滑动到当天的位置
        setCurrentItem(adapter.getCount() / 2);
        addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosition[0] = ev.getRawX();
                mDownPosition[1] = ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A move counts as horizontal when |dx| > |dy|, and it is then intercepted and tracked. For
     * example, a down at (100,200) and a move to (160,220) give 60 > 20, so the pager intercepts
     * it. The swipe label comes from the sign of dx.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isTouch = true;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getRawX();
                float moveY = ev.getRawY();
                if (Math.abs(moveX - mDownPosition[0]) > Math.abs(moveY - mDownPosition[1])) {
                    TrackUtils.setTrackEventWithValue((Activity) getContext(), "sl_rl", "行程", state == ScheduleState.WEEK ? "日视图" : "月视图", moveX > mDownPosition[0] ? "左滑" : "右滑");

                    isTouch = true;
                    break;
                }
            // A mostly vertical ACTION_MOVE has no break, so it falls through to here and uses
            // ViewPager's own interception decision.
            default:
                isTouch = super.onInterceptTouchEvent(ev);
                break;
        }
        return isTouch;
    }

    /**
     * Returns 0 when the current page has no stored view or its view is not a
     * ScheduleModuleLayout.
     */
    public int getScrolledY() {
        int scrollY = 0;
        View currentView = adapter.getViews().get(getCurrentItem());

        if (currentView instanceof ScheduleModuleLayout) {
            scrollY = ((ScheduleModuleLayout) currentView).getScrolledY();
        }
        return scrollY;
    }

    private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (listener != null) {
                listener.onPageSelected(adapter.getCurrentItem(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setScheduleData(SparseArray<ArrayList<WeekViewEvent>> localJourneyMap, SparseArray<ArrayList<WeekViewEvent>> remoteJourneyMap) {
        adapter.setJourneyMap(localJourneyMap, remoteJourneyMap);
    }

    /**
     * The page listener is removed during the jump so the listener is not told about it. The
     * target page is the middle page plus the day count from CalendarUtils.getBetween. The jump is
     * animated only when that count is -1, 0 or 1.
     */
    public void setCurrentDate(Date date) {
        removeOnPageChangeListener(pageChangeListener);
        //保持切换日期时,选中的日期也变换
        int between = CalendarUtils.getBetween(date, Calendar.getInstance().getTime());
        setCurrentItem(between + adapter.getCount() / 2, Math.abs(between) <= 1);
        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Sets no field itself; it broadcasts the state through StateObserverManager. This pager's own
     * state changes only when its update is called.
     */
    public void setState(ScheduleState state) {
        StateObserverManager.getInstance().notifyObservers(state);
    }

    public void setListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void update(ScheduleState state) {
        this.state = state;
    }
}
