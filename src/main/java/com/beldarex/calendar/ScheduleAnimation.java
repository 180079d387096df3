/*
 * Drives the snap of CalendarLayout after release: each animation frame calls onCalendarScroll
 * with a fixed step, upward for MONTH and downward for WEEK, and the layout's clamps decide where
 * motion stops.
 */
package com.beldarex.calendar;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class ScheduleAnimation extends Animation {
    private CalendarLayout mCalendarLayout;
    private float mDistanceY;
    private ScheduleState mState;

    public ScheduleAnimation(CalendarLayout layout, ScheduleState state, float distanceY) {
        this.mCalendarLayout = layout;
        this.mState = state;
        this.mDistanceY = distanceY;
        // The default is 300ms; CalendarLayout overrides it with 50ms near the end positions.
        setDuration(300L);
        setInterpolator(new DecelerateInterpolator(1.5f));
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (this.mState == ScheduleState.MONTH) {
            this.mCalendarLayout.onCalendarScroll(this.mDistanceY);
        } else {
            this.mCalendarLayout.onCalendarScroll(-this.mDistanceY);
        }
    }
}
