/*
 * Draws one month as a fixed grid of six rows by seven Sunday-first columns, fills the leading
 * cells with the previous month's last days and the trailing cells with the next month's first
 * days, and turns taps into a date callback. Each onDraw recomputes the integer cell size from the
 * view size and runs the three date passes, which fill mCalendarArray. The rest/duty and
 * event-point passes then read that array, and so does tap handling, so a cell maps to a date only
 * after a draw has run. The month shown is set by the selected date in mCalendar, and the setters
 * replace holiday and event data and request a redraw.
 */
package com.beldarex.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beldarex.R;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.TrackUtils;
import com.qualerel.utils.date.DateTools;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 月视图
 */
public class MonthView extends View {

    /**
     * Called only from clickDate, and only when set; with no listener a tap only computes the
     * month offset.
     */
    private OnCellClickListener mListener;// 日历点击事件监听器

    private int mTodayBgColor;// 今日背景色
    private int mNormalTextColor;// 日期textColor
    private float mDayNumTextSize;// 日期textSize
    private int mSelectTextColor;// 选中textColor
    private float mTodayTextSize;// 今日textSize
    private int mSelectCirCleColor;// 选中背景色
    private float mSelectCircleRadius;// 选中圆半径
    private int mHintTextColor;// 提示textColor
    private float mHintTextSize;// 提示textSize
    private int mPointColor;// 事件标记圆点颜色
    private float mPointRadius;// 事件标记圆点半径
    private float mHolidayTextSize;// 节假日文案大小

    private GestureDetector mGestureDetector;

    private static final int NUM_COLUMN = 7;// 一周七天
    private static final int NUM_ROW = 6;
    /**
     * Integer cell sizes, recomputed on every draw; the pixels left over from the division sit at
     * the right and bottom edges, and clickAction clamps them into the last column and row.
     */
    private int mColumnSize, mRowSize;// 单元格宽度，高度

    private Paint mPaint;// 画笔
    private TextPaint mRestPaint;

    /**
     * Keys come from DateTools.getDateKeyFromDate, the same key drawPoint builds for each cell, so
     * callers must supply keys in that form.
     */
    private Set<Integer> mEventDateList = new HashSet<>(); // 存储具有事件的日历

    /**
     * Keyed the same way as the event set; getHoliday reads it for the cell label and
     * getRestAndDuty for the rest/duty mark.
     */
    private SparseArray<HolidayCalendarObject> mHolidayList = new SparseArray<>(); // 存储节假日（调休与否）信息
    /**
     * The selected date, whose month is the one drawn. It is the Calendar object passed to the
     * constructor, not a copy, so setCurrentDate also moves the caller's instance.
     */
    private Calendar mCalendar;
    /**
     * Row-major [row][column] grid written by the three date passes in onDraw; later passes and
     * clickAction read it without recomputing dates.
     */
    private Date[][] mCalendarArray;

    public MonthView(Context context) {
        this(context, null, Calendar.getInstance());
    }

    public MonthView(Context context, TypedArray typedArray, Calendar calendar) {
        this(context, typedArray, null, 0, calendar);
    }

    public MonthView(Context context, TypedArray typedArray, @Nullable AttributeSet attrs, int defStyleAttr, Calendar calendar) {
        super(context, attrs, defStyleAttr);

        initAttrs(typedArray);
        initPaint();
        this.mCalendar = calendar;

        initGestureDetector();

        mCalendarArray = new Date[NUM_ROW][NUM_COLUMN];
    }

    private void initAttrs(TypedArray typedArray) {
        if (typedArray != null) {
            // Attribute indices are positions in the caller's TypedArray; each one falls back to
            // the same resource the null branch below uses.
            mNormalTextColor = typedArray.getColor(0, getResources().getColor(R.color.main_primary));
            mDayNumTextSize = typedArray.getDimension(1, getResources().getDimension(R.dimen.text_size_info));
            mSelectTextColor = typedArray.getColor(2, getResources().getColor(R.color.main_white));
            mTodayTextSize = typedArray.getDimension(4, getResources().getDimension(R.dimen.text_size_hint));
            mTodayBgColor = typedArray.getColor(5, getResources().getColor(R.color.bg_main));
            mSelectCirCleColor = typedArray.getColor(6, getResources().getColor(R.color.calendar_select_bg));
            mSelectCircleRadius = typedArray.getDimension(7, getResources().getDimension(R.dimen.dimens_15dp));
            mHintTextColor = typedArray.getColor(8, getResources().getColor(R.color.main_disable));
            mHintTextSize = typedArray.getDimension(9, getResources().getDimension(R.dimen.text_size_small));
            mPointColor = typedArray.getColor(10, getResources().getColor(R.color.main_disable));
            mPointRadius = typedArray.getDimension(11, getResources().getDimension(R.dimen.dimens_4dp));
            mHolidayTextSize = typedArray.getDimension(12, getResources().getDimension(R.dimen.text_size_xsmall));
        } else {
            mNormalTextColor = getResources().getColor(R.color.main_primary);
            mDayNumTextSize = getResources().getDimension(R.dimen.text_size_info);
            mSelectTextColor = getResources().getColor(R.color.main_white);
            mTodayTextSize = getResources().getDimension(R.dimen.text_size_hint);
            mTodayBgColor = getResources().getColor(R.color.bg_main);
            mSelectCirCleColor = getResources().getColor(R.color.calendar_select_bg);
            mSelectCircleRadius = getResources().getDimension(R.dimen.dimens_15dp);
            mHintTextColor = getResources().getColor(R.color.main_disable);
            mHintTextSize = getResources().getDimension(R.dimen.text_size_small);
            mPointColor = getResources().getColor(R.color.main_disable);
            mPointRadius = getResources().getDimension(R.dimen.dimens_4dp);
            mHolidayTextSize = getResources().getDimension(R.dimen.text_size_xsmall);
        }
    }

    // 初始画笔
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mRestPaint = new TextPaint();
        mRestPaint.setAntiAlias(true);
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Passes the tap position to clickAction, which maps it to a grid cell.
            public boolean onSingleTapUp(MotionEvent e) {
                MonthView.this.clickAction(e.getX(), e.getY());
                return true;
            }

            public boolean onDown(MotionEvent e) {
                // Returning true here makes onTouchEvent claim ACTION_DOWN; without it the view
                // would not receive the rest of the gesture and onSingleTapUp would never fire.
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mColumnSize = getWidth() / NUM_COLUMN;
        mRowSize = getHeight() / NUM_ROW;
        // Order matters: these three passes fill mCalendarArray, which drawRestDay and drawPoint
        // then read.
        drawLastMonth(canvas);
        drawThisMonth(canvas);
        drawNextMonth(canvas);
        drawRestDay(canvas);
        drawPoint(canvas);
    }

    /**
     * 绘制上月日期
     */
    private void drawLastMonth(Canvas canvas) {

    /*
      绘制流程：
      1、获取月份第一天是星期几
      2、逆推，获取上月日期
     */
        Calendar lastMonth = CalendarUtils.getLastMonthLastday(mCalendar.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so it is also the number of
        // columns this date and the days before it take in a Sunday-first week.
        int dayOfWeek = lastMonth.get(Calendar.DAY_OF_WEEK);

        // Stepping back dayOfWeek-1 days lands on that week's Sunday; e.g. a Wednesday (4) moves
        // back three days and the loop fills columns 0 to 3.
        lastMonth.add(Calendar.DATE, -dayOfWeek + 1);// 移动到月份第一天的星期几对应的上月的日期
        // When the previous month ends on a Saturday the shown month starts on Sunday in column 0,
        // so row 0 holds no earlier days.
        int lengthNum = (dayOfWeek == Calendar.SATURDAY ? 0 : dayOfWeek);
        // 绘制日字
        mPaint.setColor(mHintTextColor);
        for (int i = 0; i < lengthNum; i++) {
            mCalendarArray[0][i] = lastMonth.getTime();
            // getHoliday also sets mPaint's text size, so it must run before measureText is used
            // for centering.
            String restdayString = getHoliday(lastMonth);
            // Despite the names, height is the x of the text start, which centers the label in its
            // column, and width is the baseline y, which centers the glyphs vertically in row 0.
            float height = mColumnSize * i + (mColumnSize - mPaint.measureText(restdayString)) / 2.0F;
            float width = mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2.0F;
            canvas.drawText(restdayString, height, width, mPaint);
            lastMonth.add(Calendar.DATE, 1);// 移动到一天后
        }
    }

    /**
     * 绘制当月日期
     */
    private void drawThisMonth(Canvas canvas) {

        Calendar today = Calendar.getInstance();
        today.setFirstDayOfWeek(Calendar.SUNDAY);
        // With weeks starting on Sunday and a one-day minimal first week, the first of the month
        // always has WEEK_OF_MONTH 1, so rows start at 0 and a month of up to 31 days spans at
        // most six rows, matching NUM_ROW.
        today.setMinimalDaysInFirstWeek(1);
        today.setTime(mCalendar.getTime());
        today.set(Calendar.DAY_OF_MONTH, 1);
        int monthDays = CalendarUtils.getDaysOfMonth(mCalendar.getTime());

        for (int i = 0; i < monthDays; i++) {

            String restdayString;

            // 0 for Sunday through 6 for Saturday, matching the leading cells drawn before.
            int column = today.get(Calendar.DAY_OF_WEEK) - 1;
            // Rows come from WEEK_OF_MONTH, counted from Sunday like the columns.
            int row = today.get(Calendar.WEEK_OF_MONTH) - 1;
            mCalendarArray[row][column] = today.getTime();

            boolean isToday = DateTools.isToday(today);
            if (isToday) {
                // Today's label replaces the day number or holiday name, so it needs its own text
                // size: getHoliday, which normally sets the size, is skipped here.
                restdayString = "今天";
                mPaint.setTextSize(mTodayTextSize);
            } else {
                restdayString = getHoliday(today);
            }

            int startx = mColumnSize * column;
            int starty = mRowSize * row;
            int stopx = startx + mColumnSize;
            int stopy = starty + mRowSize;
            // 绘制日字或选中日字和背景
            if (CalendarUtils.isSameDay(mCalendar.getTime(), today.getTime())) {
                mPaint.setColor(mSelectCirCleColor);
                // The circle is centred on the cell centre, computed with integer division.
                canvas.drawCircle((startx + stopx) / 2, (starty + stopy) / 2, mSelectCircleRadius, mPaint);
                mPaint.setColor(mSelectTextColor);
            } else if (isToday) {
                mPaint.setColor(mTodayBgColor);
                canvas.drawCircle((startx + stopx) / 2, (starty + stopy) / 2, mSelectCircleRadius, mPaint);
                restdayString = "今天";
                mPaint.setColor(mNormalTextColor);
                mPaint.setTextSize(mTodayTextSize);
            } else {
                mPaint.setColor(mNormalTextColor);
            }

            float height = mColumnSize * column + (mColumnSize - mPaint.measureText(restdayString)) / 2.0F;
            float width = mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2.0F;
            canvas.drawText(restdayString, height, width, mPaint);

            today.add(Calendar.DATE, 1);
        }
    }

    /**
     * 绘制下月日期
     */
    private void drawNextMonth(Canvas canvas) {

        Calendar c = Calendar.getInstance();
        c.setTime(mCalendar.getTime());
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        // Going to the first, forward one month and back one day gives the shown month's last day,
        // whatever its length.
        c.add(Calendar.DATE, -1);
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        // 本月最后一天是第几周
        int rows = c.get(Calendar.WEEK_OF_MONTH);
        // rows equals the number of grid rows the shown month occupies.
        int row = rows - 1;

        // Cells still to fill are the rest of the last row plus whole empty rows up to six; e.g. a
        // month ending on a Wednesday (4) in its fifth week gives 7-4 + 1*7 = 10 next-month days.
        int lengthNum = Calendar.SATURDAY - dayOfWeek + (NUM_ROW - rows) * NUM_COLUMN;
        mPaint.setColor(mHintTextColor);
        for (int i = 0; i < lengthNum; i++) {
            c.add(Calendar.DATE, 1);
            int column = c.get(Calendar.DAY_OF_WEEK) - 1;

            // The next month's week number restarts at 1, so it is shifted by the shown month's
            // last row, plus one more row when that month ended on a Saturday because the next
            // month then begins a fresh row. E.g. a month ending on a Wednesday in row 4: the next
            // 1st (Thursday, week 1) lands in row 4 and the following Sunday in row 5.
            row = c.get(Calendar.WEEK_OF_MONTH) - 1 + rows - 1 + (dayOfWeek == Calendar.SATURDAY ? 1 : 0);

            mCalendarArray[row][column] = c.getTime();

            String restdayString = getHoliday(c);
            float height = mColumnSize * column + (mColumnSize - mPaint.measureText(restdayString)) / 2.0F;
            float width = mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2.0F;
            canvas.drawText(restdayString, height, width, mPaint);
        }
    }

    /**
     * 绘制休班
     */
    private void drawRestDay(Canvas canvas) {

        for (int i = 0; i < NUM_ROW; i++) {
            for (int j = 0; j < NUM_COLUMN; j++) {
                // 绘制文字
                String restOrDutyString = getRestAndDuty(mCalendarArray[i][j]);
                if (!TextUtils.isEmpty(restOrDutyString)) {
                    // 绘制休字或班字
                    mRestPaint.setTextSize(mHintTextSize);
                    // Cells marked "班" get the orange color; cells marked "休" use the hint color.
                    if (TextUtils.equals("班", restOrDutyString)) {
                        mRestPaint.setColor(getResources().getColor(R.color.orange_pay));
                    } else {
                        mRestPaint.setColor(mHintTextColor);
                    }
                    // Moves the mark left of and above the cell centre by the selection circle's
                    // radius, so it sits near that circle's upper-left edge rather than over the
                    // day label.
                    float height = mColumnSize * j + (int) (mColumnSize / 2) - mSelectCircleRadius - mRestPaint.measureText(restOrDutyString) / 2;
                    float width = mRowSize * i + (int) (mRowSize / 2) - mSelectCircleRadius - (mRestPaint.ascent() + mRestPaint.descent());
                    canvas.drawText(restOrDutyString, height, width, mRestPaint);
                }
            }
        }
    }

    /**
     * 绘制标记点
     */
    private void drawPoint(Canvas canvas) {

        // Nothing is drawn when no event dates are set.
        if (BusinessTravelUtils.isEmpty(mEventDateList)) {
            return;
        }
        mPaint.setColor(mPointColor);
        for (int i = 0; i < NUM_ROW; i++) {
            for (int j = 0; j < NUM_COLUMN; j++) {
                int value = DateTools.getDateKeyFromDate(mCalendarArray[i][j]);
                if (mEventDateList.contains(value)) {
                    float pointx = (float) (mColumnSize * j + mColumnSize * 0.5);

                    // The dot is centred horizontally and sits below the cell centre by the circle
                    // radius, its own radius and 10 pixels, which clears the selection circle.
                    float pointy = (float) (mRowSize * i + mRowSize * 0.5 + mSelectCircleRadius + mPointRadius + 10);
                    canvas.drawCircle(pointx, pointy, mPointRadius, mPaint);
                }
            }
        }
    }

    // 点击事件
    private void clickAction(float x, float y) {
        // Taps below the view's height are ignored.
        if (y > getHeight()) {
            // 坐标系的边界条件（由于绘制日字的下边界和月視圖上边界重合，所以需要给一个上边界的范围）
            return;
        }
        // Clamping keeps taps on the leftover edge pixels in range; e.g. a width of 1000 gives
        // columns of 142, so x 999 maps to 7 and is clamped to column 6.
        int clickRow = Math.min((int) (y / mRowSize), NUM_ROW - 1);
        int clickColumn = Math.min((int) (x / mColumnSize), 6);
        // The cell may hold a date from the previous or next month, and the listener gets it as
        // is.
        Date date = mCalendarArray[clickRow][clickColumn];// 获得点击后的日期
        clickDate(date);
    }

    public void clickDate(Date date) {
        // The offset comes from CalendarUtils.getMonthOffset applied to the selected date and the
        // tapped one, and it is passed to the listener unchanged.
        int offset = CalendarUtils.getMonthOffset(mCalendar.getTime(), date);

        if (mListener != null) {
            // The tracking event is sent only when a listener is set, once per delivered click;
            // the context is cast to Activity for it.
            TrackUtils.setTrackEventWithValue((Activity) getContext(), "sl_rili", "日期", "^月视图^", "^选择日期^");
            mListener.onClick(date, offset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private String getRestAndDuty(Date datetime) {

        int date = DateTools.getDateKeyFromDate(datetime);
        String detail;
        HolidayCalendarObject calendarObject = mHolidayList.get(date);
        if (calendarObject == null) {
            detail = "";
        } else {
            // Types "0" and "1" map to 休 and "2" maps to 班; "3" and any other value draw no mark.
            switch (calendarObject.holidayType) {
                case "0":
                case "1":
                    detail = "休";
                    break;
                case "2":
                    detail = "班";
                    break;
                case "3":
                default:
                    detail = "";
                    break;
            }
        }
        return detail;
    }

    private String getHoliday(Calendar calendar) {

        int date = DateTools.getDateKeyFromDate(calendar.getTime());

        String result;
        HolidayCalendarObject calendarObject = mHolidayList.get(date);

        // The default label is the day-of-month number; a holiday name replaces it only when the
        // name differs from that number, and then the holiday text size applies.
        result = Integer.toString(calendar.get(Calendar.DATE));
        if (calendarObject != null && !TextUtils.equals(result, calendarObject.holidayName)) {
            // The size stays set on the shared mPaint as a side effect, because callers measure
            // and draw right after this call.
            mPaint.setTextSize(mHolidayTextSize);
            result = calendarObject.holidayName;
        } else {
            mPaint.setTextSize(mDayNumTextSize);
        }
        return result;
    }

    public int getRow() {
        // Cloned so the week rules set here do not change mCalendar; they match drawThisMonth, so
        // the result is the selected date's grid row.
        Calendar calendar = (Calendar) mCalendar.clone();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        return calendar.get(Calendar.WEEK_OF_MONTH) - 1;
    }

    public Date getCurrentDate() {
        return mCalendar.getTime();
    }

    public void setCurrentDate(Date date) {
        // 如果是同一天，则无需刷新界面
        if (CalendarUtils.isSameDay(date, mCalendar.getTime())) {
            return;
        }
        // Changing the date changes which month onDraw lays out; the grid is rebuilt on the next
        // draw.
        mCalendar.setTime(date);
        invalidate();
    }

    public void setEventDates(Set<Integer> dates) {
        // A null set leaves the previous events in place; otherwise the contents are copied into
        // this view's own set.
        if (dates == null) {
            return;
        }
        mEventDateList.clear();
        mEventDateList.addAll(dates);
        invalidate();
    }

    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        // An empty holiday list is ignored, so earlier holidays stay drawn; otherwise a shallow
        // clone of the given array replaces them, and the holiday objects themselves are shared.
        if (BusinessTravelUtils.isEmpty(holidays)) {
            return;
        }
        mHolidayList.clear();
        mHolidayList = holidays.clone();
        invalidate();
    }

    public void setListener(OnCellClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the tapped date and the month offset from clickDate.
     */
    public interface OnCellClickListener {
        void onClick(Date date, int offset);
    }

}
