/*
 * A pull-to-refresh layout that stops intercepting touches while the calendar is in week state,
 * leaving those gestures to its children. The state is set directly or pushed through update as an
 * observer of calendar changes. Until either is called the state is null, and interception follows
 * the parent class.
 */
package com.beldarex.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.beldarex.calendar.ScheduleState;
import com.beldarex.calendar.StateObserverManager;

public class CalendarPullToRefreshLayout extends PullRefreshLayout implements StateObserverManager.Observer {

    private ScheduleState mCalendarState;

    public CalendarPullToRefreshLayout(Context context) {
        super(context);
    }

    public CalendarPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mCalendarState != ScheduleState.WEEK && super.onInterceptTouchEvent(ev);
    }

    public void setCalendarState(ScheduleState state) {
        mCalendarState = state;
    }

    @Override
    public void update(ScheduleState state) {
        mCalendarState = state;
    }

}
