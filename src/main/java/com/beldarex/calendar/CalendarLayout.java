/*
 * Stacks a month calendar and a week calendar in one frame above a schedule pager, and lets a
 * vertical drag collapse the month grid to a single week row or open it again. Touches are seen
 * first in dispatchTouchEvent and claimed for vertical drags by onInterceptTouchEvent.
 * onTouchEvent then feeds them through a GestureDetector into onCalendarScroll, which moves both
 * views. On release, changeCalendarState animates a snap and changeState flips mState.
 * mCurrentCalendar holds the selected date shared by all three views: each click or page listener
 * computes offsets from it, then overwrites it and reports it outward, and state changes go out
 * through StateObserverManager.
 */
package com.beldarex.calendar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beldarex.R;
import com.beldarex.calendar.callback.OnCalendarClickListener;
import com.beldarex.calendar.callback.OnPageSelectedListener;
import com.beldarex.calendar.view.MonthCalendarView;
import com.beldarex.calendar.view.MonthView;
import com.beldarex.calendar.view.ScheduleViewPager;
import com.beldarex.calendar.view.WeekCalendarView;
import com.beldarex.calendar.view.WeekView;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.TrackUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;

public class CalendarLayout extends LinearLayout {
    private MonthCalendarView mMonthCalendarView;
    private WeekCalendarView mWeekCalendarView;
    private ScheduleViewPager vpSchedule;
    /**
     * Selected date. Its week rules (Sunday first, one minimal day) are set in the constructor and
     * govern every WEEK_OF_MONTH read below.
     */
    private Calendar mCurrentCalendar = Calendar.getInstance();
    private GestureDetector mGestureDetector;
    private OnCalendarClickListener mOnCalendarClickListener;
    private FrameLayout flCalendarView;
    /**
     * Raw screen coordinates of the last DOWN. They are the origin for the direction and distance
     * tests in onInterceptTouchEvent and are zeroed after each release.
     */
    private float[] mDownPosition = new float[2];
    /**
     * Set by the first MOVE that reaches onTouchEvent. While it is true, onInterceptTouchEvent
     * claims every event, so children cannot take the drag back before UP or CANCEL clears it.
     */
    private boolean mIsScrolling = false;
    private OnCalendarClickListener mMonthCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(Date date) {
            // The week listener stays detached while the week view is set to the new date here,
            // and it is reattached as the last step.
            CalendarLayout.this.mWeekCalendarView.setOnCalendarClickListener(null);
            CalendarLayout.this.vpSchedule.setCurrentDate(date);
            // The week offset must be measured before resetCurrentDate, because afterwards the old
            // date is gone and the offset would be zero.
            int weeks = CalendarUtils.getWeeksAgo(CalendarLayout.this.mCurrentCalendar.getTime(), date);
            CalendarLayout.this.resetCurrentDate(date);
            CalendarLayout.this.mWeekCalendarView.setCurrentDate(date, weeks);
            // Reports the new selected date to the outer listener, if one is set.
            CalendarLayout.this.resetWeekView();
            CalendarLayout.this.mWeekCalendarView.setOnCalendarClickListener(CalendarLayout.this.mWeekCalendarClickListener);
        }
    };
    private OnCalendarClickListener mWeekCalendarClickListener = new OnCalendarClickListener() {
        @Override
        public void onClickDate(Date date) {
            CalendarLayout.this.mMonthCalendarView.setOnCalendarClickListener(null);
            CalendarLayout.this.vpSchedule.setCurrentDate(date);
            // Month offset from the old selected date, taken before it is overwritten and passed
            // with the date to the month view.
            int months = CalendarUtils.getMonthOffset(CalendarLayout.this.mCurrentCalendar.getTime(), date);
            CalendarLayout.this.resetCurrentDate(date);
            CalendarLayout.this.mMonthCalendarView.setCurrentDate(date, months);
            CalendarLayout.this.notifyDateChange();
            CalendarLayout.this.mMonthCalendarView.setOnCalendarClickListener(CalendarLayout.this.mMonthCalendarClickListener);
        }
    };
    private OnPageSelectedListener mPageSelectedListener = new OnPageSelectedListener() {
        @Override
        public void onPageSelected(Date date) {
            // A schedule page change moves both calendars, so both listeners are detached until
            // the end. Offsets for both are taken from the old selected date before
            // resetCurrentDate replaces it.
            CalendarLayout.this.mWeekCalendarView.setOnCalendarClickListener(null);
            CalendarLayout.this.mMonthCalendarView.setOnCalendarClickListener(null);
            CalendarLayout.this.mMonthCalendarView.setCurrentDate(date, CalendarUtils.getMonthOffset(CalendarLayout.this.mCurrentCalendar.getTime(), date));
            CalendarLayout.this.mWeekCalendarView.setCurrentDate(date, CalendarUtils.getWeeksAgo(CalendarLayout.this.mCurrentCalendar.getTime(), date));
            CalendarLayout.this.resetCurrentDate(date);
            CalendarLayout.this.notifyDateChange();
            CalendarLayout.this.mWeekCalendarView.setOnCalendarClickListener(CalendarLayout.this.mWeekCalendarClickListener);
            CalendarLayout.this.mMonthCalendarView.setOnCalendarClickListener(CalendarLayout.this.mMonthCalendarClickListener);
        }
    };
    /**
     * Starts as WEEK. Only changeState and the open-snap end callback in changeCalendarState
     * change it.
     */
    private ScheduleState mState = ScheduleState.DEFAULT_STATE;
    /**
     * Pixel height of one calendar row. Every resting position below is a multiple of it.
     */
    private int mRowSize = getResources().getDimensionPixelSize(R.dimen.calendar_row_height);
    private float mMinDistance = getResources().getDimensionPixelSize(R.dimen.dimens_5dp);
    /**
     * Per-call cap on upward steps in onCalendarScroll, and also the fixed per-frame step of
     * ScheduleAnimation.
     */
    private int mAutoScrollDistance = getResources().getDimensionPixelSize(R.dimen.dimens_15dp);

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With Sunday first and one minimal day, the week holding day 1 is week 1. If the 1st is a
        // Saturday, the 2nd (a Sunday) is already week 2, so a 31-day month reaches week 6.
        this.mCurrentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        this.mCurrentCalendar.setMinimalDaysInFirstWeek(1);
        initGestureDetector();
    }

    private void initGestureDetector() {
        this.mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous Y minus the current Y, so it is positive when the
                // finger moves up, which collapses the calendar.
                CalendarLayout.this.onCalendarScroll(distanceY);
                return true;
            }
        });
    }

    private void resetCurrentDate(Date date) {
        this.mCurrentCalendar.setTime(date);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, because every later method uses the fields
        // without null checks.
        this.mMonthCalendarView = (MonthCalendarView) findViewById(R.id.month_view);
        this.mWeekCalendarView = (WeekCalendarView) findViewById(R.id.week_view);
        this.vpSchedule = (ScheduleViewPager) findViewById(R.id.vp_schedule);
        // The schedule pager is registered as an observer, so every state broadcast from
        // changeState or changeCalendarState reaches it.
        StateObserverManager.getInstance().addObserver(this.vpSchedule);
        this.flCalendarView = (FrameLayout) findViewById(R.id.fl_calendar_view);
        bindingMonthAndWeekCalendar();
    }

    private void bindingMonthAndWeekCalendar() {
        this.mMonthCalendarView.setOnCalendarClickListener(this.mMonthCalendarClickListener);
        this.mWeekCalendarView.setOnCalendarClickListener(this.mWeekCalendarClickListener);
        this.vpSchedule.setListener(this.mPageSelectedListener);
        // mState still holds its initial WEEK here, so the WEEK branch sets up the first collapsed
        // layout.
        if (this.mState == ScheduleState.MONTH) {
            // INVISIBLE: the view keeps its space and only stops drawing.
            this.mWeekCalendarView.setVisibility(View.INVISIBLE);
        } else if (this.mState == ScheduleState.WEEK) {
            this.mWeekCalendarView.setVisibility(View.VISIBLE);
            // Shifting up by (week - 1) rows puts the current week on the top row. For week 3 with
            // 100px rows, Y = -200.
            this.mMonthCalendarView.setY(((-this.mCurrentCalendar.get(Calendar.WEEK_OF_MONTH)) + 1) * this.mRowSize);
            // This shift is relative to the pager's Y at inflate time. The next DOWN replaces it
            // with an absolute Y of one row in resetCalendarPosition.
            this.vpSchedule.setY(this.vpSchedule.getY() - this.mRowSize * 5);
        }
    }

    private void resetWeekView() {
        if (this.mOnCalendarClickListener != null) {
            this.mOnCalendarClickListener.onClickDate(this.mCurrentCalendar.getTime());
        }
    }

    private void notifyDateChange() {
        if (this.mOnCalendarClickListener != null) {
            this.mOnCalendarClickListener.onClickDate(this.mCurrentCalendar.getTime());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager is sized to the parent height less one row, which is the space left when only
        // a week shows: a 1000px parent with 100px rows gives 900px. Setting it before
        // super.onMeasure makes this pass use the new height.
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        resetViewHeight(this.vpSchedule, parentHeight - this.mRowSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void resetViewHeight(View view, int defaultHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Layout params are only replaced when the height differs, since setLayoutParams requests
        // another layout, and doing that on every pass would keep measuring again.
        if (layoutParams.height != defaultHeight) {
            layoutParams.height = defaultHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // DOWN is recorded here because onTouchEvent only sees DOWN when no child consumes
            // it. The detector also needs DOWN before it can report onScroll.
            case MotionEvent.ACTION_DOWN:
                this.mDownPosition[0] = ev.getRawX();
                this.mDownPosition[1] = ev.getRawY();
                this.mGestureDetector.onTouchEvent(ev);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A drag already in progress keeps all events here.
        if (this.mIsScrolling) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float disX = Math.abs(rawX - this.mDownPosition[0]);
                float disY = Math.abs(rawY - this.mDownPosition[1]);
                // The calendar area is the frame's window rectangle. Its bottom is the frame top
                // plus the height of whichever calendar the current state shows.
                int[] location = {0, 0};
                this.flCalendarView.getLocationInWindow(location);
                int widgetXLeft = location[0];
                int widgetYUp = location[1];
                int widgetXRight = widgetXLeft + this.flCalendarView.getWidth();
                int widgetYDown = widgetYUp;
                if (this.mState == ScheduleState.WEEK) {
                    widgetYDown += this.mWeekCalendarView.getHeight();
                } else if (this.mState == ScheduleState.MONTH) {
                    widgetYDown += this.mMonthCalendarView.getHeight();
                }
                // For mostly vertical moves, a drag inside the calendar area is always taken.
                // Outside it, pulling down is taken only when the schedule is scrolled to its top,
                // and pushing up only while the month grid is open.
                if (disY > disX) {
                    if (rawX > widgetXLeft && rawX < widgetXRight && rawY > widgetYUp && rawY < widgetYDown) {
                        // getContext() must be an Activity for this cast. The event is labelled by
                        // the current state and by whether the finger moved down or up from the
                        // DOWN point.
                        TrackUtils.setTrackEventWithValue((Activity) getContext(), "sl_rili", "日期", getState() == ScheduleState.WEEK ? "日视图" : "月视图", rawY > this.mDownPosition[1] ? "下拉" : "上滑");
                        return true;
                    }
                    return rawY > this.mDownPosition[1] && this.vpSchedule.getScrolledY() == 0
                            || rawY < this.mDownPosition[1] && this.mState == ScheduleState.MONTH;
                }
                // Mostly horizontal moves are left to the children. Inside the calendar area the
                // direction is only recorded for analytics.
                if (rawX > widgetXLeft && rawX < widgetXRight && rawY > widgetYUp && rawY < widgetYDown) {
                    TrackUtils.setTrackEventWithValue((Activity) getContext(), "sl_rili", "日期", getState() == ScheduleState.WEEK ? "日视图" : "月视图", rawX > this.mDownPosition[0] ? "左滑" : "右滑");
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true for DOWN makes the rest of the gesture come to this view when no
            // child took it. The views are first put back at the resting positions of the current
            // state, so the drag starts from known offsets.
            case MotionEvent.ACTION_DOWN:
                this.mDownPosition[0] = event.getRawX();
                this.mDownPosition[1] = event.getRawY();
                resetCalendarPosition();
                return true;
            // On UP or CANCEL the views snap to a state and the drag flag is cleared.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                transferEvent(event);
                changeCalendarState();
                resetScrollingState();
                return true;
            case MotionEvent.ACTION_MOVE:
                transferEvent(event);
                // This flag makes onInterceptTouchEvent keep claiming the gesture until release.
                this.mIsScrolling = true;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void transferEvent(MotionEvent event) {
        // In WEEK, the full month grid, already shifted so the selected week is on top, replaces
        // the week strip, so the drag reveals real month rows.
        if (this.mState == ScheduleState.WEEK) {
            this.mMonthCalendarView.setVisibility(View.VISIBLE);
            this.mWeekCalendarView.setVisibility(View.INVISIBLE);
            this.mGestureDetector.onTouchEvent(event);
            return;
        }
        this.mGestureDetector.onTouchEvent(event);
    }

    private void changeCalendarState() {
        // The snap is chosen by where the schedule's top sits. With 100px rows and a 600px month,
        // Y ≤ 200 collapses to WEEK and Y ≥ 500 opens to MONTH. Anything between completes the
        // switch away from the current state.
        if (this.vpSchedule.getY() <= this.mRowSize * 2 || this.vpSchedule.getY() >= this.mMonthCalendarView.getHeight() - this.mRowSize) {
            if (this.vpSchedule.getY() <= this.mRowSize * 2) {
                // A MONTH animation scrolls upward, which collapses the grid. If the layout was in
                // MONTH, changeState switches it to WEEK; if it was already in WEEK, only the
                // visibility swapped by transferEvent is restored.
                ScheduleAnimation animation = new ScheduleAnimation(this, ScheduleState.MONTH, this.mAutoScrollDistance);
                // The distance covered is the frame count times mAutoScrollDistance, and the
                // clamps in onCalendarScroll stop it at the end positions.
                animation.setDuration(50L);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation anim) {
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        if (CalendarLayout.this.mState == ScheduleState.MONTH) {
                            CalendarLayout.this.changeState();
                        } else {
                            CalendarLayout.this.resetCalendar();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {
                    }
                });
                this.vpSchedule.startAnimation(animation);
                return;
            }
            // A WEEK animation scrolls downward, which opens the grid. Only mState is set here,
            // since the month grid is already visible, either because mState was MONTH or because
            // transferEvent swapped it in.
            ScheduleAnimation animation = new ScheduleAnimation(this, ScheduleState.WEEK, this.mAutoScrollDistance);
            animation.setDuration(50L);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    if (CalendarLayout.this.mState == ScheduleState.WEEK) {
                        CalendarLayout.this.mState = ScheduleState.MONTH;
                    }
                    StateObserverManager.getInstance().notifyObservers(CalendarLayout.this.mState);
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }
            });
            this.vpSchedule.startAnimation(animation);
            return;
        }
        // Release between the thresholds: for 300ms the animation keeps moving away from the
        // current state (up from MONTH, down from WEEK), and changeState then flips mState.
        ScheduleAnimation animation = new ScheduleAnimation(this, this.mState, this.mAutoScrollDistance);
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                CalendarLayout.this.changeState();
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
        this.vpSchedule.startAnimation(animation);
    }

    private void resetCalendarPosition() {
        // Resting positions: in MONTH the grid sits at 0 with the schedule directly below it. In
        // WEEK the grid is shifted so the selected week is the top row, and the schedule starts
        // one row down: with WEEK_OF_MONTH 4 and 100px rows, the grid is at -300 and the schedule
        // at 100.
        if (this.mState == ScheduleState.MONTH) {
            this.mMonthCalendarView.setY(0.0f);
            this.vpSchedule.setY(this.mMonthCalendarView.getHeight());
            return;
        }
        this.mMonthCalendarView.setY(((-this.mCurrentCalendar.get(Calendar.WEEK_OF_MONTH)) + 1) * this.mRowSize);
        this.vpSchedule.setY(this.mRowSize);
    }

    private void resetCalendar() {
        if (this.mState == ScheduleState.MONTH) {
            this.mMonthCalendarView.setVisibility(View.VISIBLE);
            this.mWeekCalendarView.setVisibility(View.INVISIBLE);
            return;
        }
        this.mMonthCalendarView.setVisibility(View.INVISIBLE);
        this.mWeekCalendarView.setVisibility(View.VISIBLE);
    }

    private void changeState() {
        if (this.mState == ScheduleState.MONTH) {
            this.mState = ScheduleState.WEEK;
            this.mMonthCalendarView.setVisibility(View.INVISIBLE);
            this.mWeekCalendarView.setVisibility(View.VISIBLE);
            this.mMonthCalendarView.setY((1 - this.mCurrentCalendar.get(Calendar.WEEK_OF_MONTH)) * this.mRowSize);
            // After collapsing, the week pager is brought to the week holding mCurrentCalendar.
            checkWeekCalendar();
        } else {
            this.mState = ScheduleState.MONTH;
            this.mWeekCalendarView.setVisibility(View.INVISIBLE);
            this.mMonthCalendarView.setVisibility(View.VISIBLE);
            this.mMonthCalendarView.setY(0.0f);
        }
        StateObserverManager.getInstance().notifyObservers(this.mState);
    }

    private void checkWeekCalendar() {
        WeekView currentWeekView = this.mWeekCalendarView.getCurrentWeekView();
        Date weekStartDate = currentWeekView.getCurrentDate();
        Calendar preWeekCalendar = Calendar.getInstance();
        preWeekCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        preWeekCalendar.setTime(weekStartDate);
        // SUNDAY and SATURDAY give the bounds of the shown week.
        preWeekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Calendar nextWeekCalendar = Calendar.getInstance();
        nextWeekCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        nextWeekCalendar.setTime(weekStartDate);
        nextWeekCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        // Signed count of weeks from the shown week to the selected date, found by stepping the
        // week bounds 7 days at a time.
        int adapterPosPlusValue = 0;
        // A date 3 days before the shown Sunday passes after one step back, giving -1.
        while (CalendarUtils.before(this.mCurrentCalendar.getTime(), preWeekCalendar.getTime())) {
            adapterPosPlusValue--;
            preWeekCalendar.add(Calendar.DATE, -7);
        }
        if (adapterPosPlusValue == 0) {
            // This is only checked when the date is not earlier. A date 10 days after the shown
            // Saturday takes two steps (Saturday+7 is still earlier, Saturday+14 is not), giving
            // +2.
            while (CalendarUtils.after(this.mCurrentCalendar.getTime(), nextWeekCalendar.getTime())) {
                adapterPosPlusValue++;
                nextWeekCalendar.add(Calendar.DATE, 7);
            }
        }
        if (adapterPosPlusValue != 0) {
            int adapterPos = this.mWeekCalendarView.getCurrentItem() + adapterPosPlusValue;
            // If getWeekViews has no page at that adapter position, the adapter builds one, so the
            // selection is set before the jump.
            if (this.mWeekCalendarView.getWeekViews().get(adapterPos) != null) {
                ((WeekView) this.mWeekCalendarView.getWeekViews().get(adapterPos)).setCurrentCalendar(this.mCurrentCalendar.getTime());
                ((WeekView) this.mWeekCalendarView.getWeekViews().get(adapterPos)).invalidate();
            } else {
                WeekView changeWeekView = this.mWeekCalendarView.getWeekAdapter().instanceWeekView(adapterPos);
                changeWeekView.setCurrentCalendar(this.mCurrentCalendar.getTime());
                changeWeekView.invalidate();
            }
            // Passing false switches pages without a smooth scroll.
            this.mWeekCalendarView.setCurrentItem(adapterPos, false);
            return;
        }
        // Within the shown week, the page's selection is replaced unless the selected date equals
        // that week's Sunday.
        boolean need = !CalendarUtils.isSameDay(this.mCurrentCalendar.getTime(), preWeekCalendar.getTime());
        if (need) {
            currentWeekView.setCurrentCalendar(this.mCurrentCalendar.getTime());
        }
    }

    private void resetScrollingState() {
        this.mDownPosition[0] = 0.0f;
        this.mDownPosition[1] = 0.0f;
        this.mIsScrolling = false;
    }

    protected void onCalendarScroll(float distanceY) {
        // Moves the grid and the schedule by one scroll step. It is called by the gesture detector
        // during a drag and by ScheduleAnimation on each frame, and a positive distance moves both
        // up.
        MonthView currentMonthView = this.mMonthCalendarView.getCurrentMonthView();
        // Only upward steps are capped: 200px with a 45px cap moves 45, while a downward step
        // passes in full.
        float scrollDistance = Math.min(distanceY, this.mAutoScrollDistance);
        // The grid moves getRow() times a fifth of the step and the schedule moves the full step.
        // With getRow() 5, a 30px step moves both 30px; with 6, the grid moves 36px.
        float monthY = scrollDistance / 5.0f;
        int monthCalendarScrollDistance = currentMonthView.getRow() * (-this.mRowSize);
        int vpScheduleScrollDistance = this.mRowSize;
        float monthCalendarY = Math.min(this.mMonthCalendarView.getY() - (currentMonthView.getRow() * monthY), 0.0f);
        // The grid stays between 0 and getRow() rows above it, for example -500 for 5 rows of
        // 100px.
        float clampedMonthCalendarY = Math.max(monthCalendarY, monthCalendarScrollDistance);
        this.mMonthCalendarView.setY(clampedMonthCalendarY);
        float scheduleY = Math.min(this.vpSchedule.getY() - scrollDistance, this.mMonthCalendarView.getHeight());
        // The schedule stays between one row (collapsed) and the grid's height (open).
        float clampedScheduleY = Math.max(scheduleY, vpScheduleScrollDistance);
        this.vpSchedule.setY(clampedScheduleY);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        // This listener receives the selected date after every click or page change from either
        // calendar or the schedule pager.
        this.mOnCalendarClickListener = listener;
    }

    public ScheduleState getState() {
        return this.mState;
    }

    private void resetMonthViewDate(final Calendar calendar, final int position) {
        if (this.mMonthCalendarView.getMonthViews().get(position) == null) {
            // The month page may not be created yet; retry shortly.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    CalendarLayout.this.resetMonthViewDate(calendar, position);
                }
            }, 50L);
        } else {
            ((MonthView) this.mMonthCalendarView.getMonthViews().get(position)).setCurrentDate(calendar.getTime());
        }
    }

    public void initData(Calendar calendar) {
        // The page offset is the difference of month fields: from March (2) to May (4) the pager
        // moves two pages ahead.
        int posPlusValue = (calendar.get(Calendar.YEAR) - this.mCurrentCalendar.get(Calendar.YEAR)) * 12 + calendar.get(Calendar.MONTH) - this.mCurrentCalendar.get(Calendar.MONTH);
        // The year term handles a year boundary: November (10) to February (1) of the next year
        // gives 12 + 1 - 10 = 3. mCurrentCalendar itself is not changed here.
        int tarPos = this.mMonthCalendarView.getCurrentItem() + posPlusValue;
        this.mMonthCalendarView.setCurrentItem(tarPos);
        resetMonthViewDate(calendar, tarPos);
    }

    public MonthCalendarView getMonthCalendar() {
        return this.mMonthCalendarView;
    }

    public WeekCalendarView getWeekCalendar() {
        return this.mWeekCalendarView;
    }

    public void setScheduleData(SparseArray<ArrayList<WeekViewEvent>> localJourneys, SparseArray<ArrayList<WeekViewEvent>> remoteJourneys) {
        this.vpSchedule.setScheduleData(localJourneys, remoteJourneys);
    }

    public void setEventDates(Set<Integer> eventDates) {
        this.mMonthCalendarView.setEventDates(eventDates);
        this.mWeekCalendarView.setEventDates(eventDates);
    }

    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        this.mMonthCalendarView.setHolidays(holidays);
        this.mWeekCalendarView.setHolidays(holidays);
    }

    public void toToday() {
        // Today is selected through clickDate on the month page now shown, rather than by writing
        // mCurrentCalendar directly.
        this.mMonthCalendarView.getCurrentMonthView().clickDate(Calendar.getInstance().getTime());
    }
}
