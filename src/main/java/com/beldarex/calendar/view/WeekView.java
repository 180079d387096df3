/*
 * Draws one row of seven day cells, Sunday through Saturday, for the week that holds the date in
 * mCalendar, and turns a tap into a date selection. onDraw takes the cell width from the view
 * width and calls drawWeek. drawWeek fills mCalendarArray with each column's date, and clickAction
 * later reads that array to map a tapped column back to a date. Holiday entries from setHolidays
 * and event days from setEventDates are looked up for each cell by the integer key
 * DateTools.getDateKeyFromDate produces, so callers must key their data the same way. One shared
 * Paint is reconfigured for every element drawn, and each setter calls invalidate so the next draw
 * shows the change.
 */
package com.beldarex.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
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
 * 周视图
 */
public class WeekView extends View {

    /**
     * One column per weekday; also the length of mCalendarArray and the divisor for the column
     * width.
     */
    private static final int NUM_COLUMN = 7;

    private float mDayNumTextSize;
    private int mNormalTextColor;

    private float mHolidayTextSize;

    private float mHintTextSize;
    private int mHintTextColor;

    private float mTodayTextSize;
    private int mSelectTextColor;
    private int mTodayBgColor;

    private int mSelectCirCleColor;
    private float mSelectCircleRadius;

    private int mPointColor;
    private float mPointRadius;

    private GestureDetector mGestureDetector;
    private OnCellClickListener mListener;

    /**
     * Dates of the seven drawn columns, Sunday first, rewritten by each drawWeek; clickAction
     * indexes it by tapped column, so it reflects the week of the last draw.
     */
    private Date[] mCalendarArray;

    private Paint mPaint;

    /**
     * The selected date, held as the same Calendar object the constructor received, so
     * setCurrentCalendar changes are visible to whoever passed it in.
     */
    private Calendar mCalendar;

    /**
     * Set on every onDraw; clickAction divides by mColumnSize, so tap mapping uses the size from
     * the last draw.
     */
    private int mColumnSize, mRowSize;

    /**
     * Date keys of days that get an event dot; setEventDates copies into this set instead of
     * keeping the caller's set.
     */
    private Set<Integer> mEventDateList = new HashSet<>();

    /**
     * Holiday entries by date key, read by both getRestAndDuty and getHoliday.
     */
    private SparseArray<HolidayCalendarObject> mHolidayList = new SparseArray<>();

    /**
     * Styles must be read before drawing; the Calendar argument becomes the selected date and is
     * not copied.
     */
    public WeekView(Context context, TypedArray typedArray, @Nullable AttributeSet attrs, int defStyleAttr, Calendar calendar) {
        super(context, attrs, defStyleAttr);
        initAttrs(typedArray);
        initPaint();
        mCalendar = calendar;
        initGestureDetector();
        mCalendarArray = new Date[NUM_COLUMN];
    }

    public WeekView(Context context) {
        this(context, null, Calendar.getInstance());
    }

    public WeekView(Context context, TypedArray typedArray, Calendar calendar) {
        this(context, typedArray, null, 0, calendar);
    }

    /**
     * Each style value is read by index with an app resource as the fallback; with a null typed
     * array the same resource defaults are used directly.
     */
    private void initAttrs(TypedArray typedArray) {
        if (typedArray != null) {
            //日历格子
            mNormalTextColor = typedArray.getColor(0, getResources().getColor(R.color.main_primary));
            mDayNumTextSize = typedArray.getDimension(1, getResources().getDimension(R.dimen.text_size_info));

            //选中项
            mSelectTextColor = typedArray.getColor(2, getResources().getColor(R.color.main_white));

            //今天
            mTodayTextSize = typedArray.getDimension(4, getResources().getDimension(R.dimen.text_size_hint));
            mTodayBgColor = typedArray.getColor(5, getResources().getColor(R.color.bg_main));

            mSelectCirCleColor = typedArray.getColor(6, getResources().getColor(R.color.calendar_select_bg));
            mSelectCircleRadius = typedArray.getDimension(7, getResources().getDimension(R.dimen.dimens_15dp));

            //假日提示文字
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

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true consumes ACTION_DOWN, and onTouchEvent passes that on, so the
                // view keeps getting the gesture; with false, onSingleTapUp would never fire.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                clickAction(e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division drops the remainder: a 703 px width gives 100 px columns and 3 spare
        // pixels on the right.
        mColumnSize = getWidth() / NUM_COLUMN;
        mRowSize = getHeight();
        drawWeek(canvas);
    }

    /**
     * 画每一周
     *
     * @param canvas
     */
    private void drawWeek(Canvas canvas) {
        // A separate Calendar lets the loop step through the week without moving mCalendar; for a
        // selected Wednesday, column 0 is the Sunday three days earlier and column 3 is that
        // Wednesday.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setTime(mCalendar.getTime());
        // The Sunday picked starts the selected date's week, and the loop then steps forward one
        // day per column.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        for (int i = 0; i < NUM_COLUMN; i++) {
            mCalendarArray[i] = calendar.getTime();
            /**假期提示开始*/
            String hint = getRestAndDuty(calendar);

            // No hint is drawn when there is no holiday entry or the type maps to an empty string;
            // the "班" hint uses its own colour.
            if (!TextUtils.isEmpty(hint)) {
                if (TextUtils.equals("班", hint)) {
                    mPaint.setColor(getResources().getColor(R.color.orange_pay));
                } else {
                    mPaint.setColor(mHintTextColor);
                }
                mPaint.setTextSize(mHintTextSize);

                // The hint is centred one circle radius left of the cell centre: with 100 px
                // columns, i = 2, radius 30 and a 20 px wide hint, startX = 200 + 50 - 30 - 10 =
                // 210; with a 200 px row, ascent -20 and descent 5, startY = 100 - 30 + 15 = 85.
                float startX = (mColumnSize * i) + (mColumnSize / 2) - mSelectCircleRadius - ((mPaint.measureText(hint)) / 2);
                float startY = (mRowSize / 2) - mSelectCircleRadius - (mPaint.ascent() + mPaint.descent());

                canvas.drawText(hint, startX, startY, mPaint);
            }
            /**假期提示结束*/

            /**事件标签开始*/
            if (hasEvents(calendar)) {
                // The dot sits under the circle: with a 200 px row, radius 30 and point radius 4,
                // cy = 100 + 30 + 4 + 10 = 144.
                float cx = (float) (mColumnSize * i + (mColumnSize * 0.5));
                float cy = (float) (((mRowSize * 0.5) + mSelectCircleRadius + mPointRadius) + 10);
                mPaint.setColor(mPointColor);
                canvas.drawCircle(cx, cy, mPointRadius, mPaint);
            }
            /**事件标签结束*/

            /**日期文字开始**/
            boolean today = DateTools.isToday(calendar);
            String dayString;
            if (today) {
                dayString = "今天";
                mPaint.setTextSize(mTodayTextSize);
            } else {
                dayString = getHoliday(calendar);
            }

            int startX = mColumnSize * i;
            int startY = 0;
            int endX = startX + mColumnSize;
            int endY = startY + mRowSize;
            // The selected day is checked first, so when today is also selected it gets the
            // selection circle and text colour rather than today's background.
            if (CalendarUtils.isSameDay(mCalendar.getTime(), calendar.getTime())) {
                mPaint.setColor(mSelectCirCleColor);
                //选中画圆
                canvas.drawCircle((startX + endX) / 2, (startY + endY) / 2,
                        mSelectCircleRadius, mPaint);
                //选中文字样式
                mPaint.setColor(mSelectTextColor);
            } else if (today) {
                mPaint.setColor(mTodayBgColor);
                //今日画圆
                canvas.drawCircle((startX + endX) / 2, (startY + endY) / 2,
                        mSelectCircleRadius, mPaint);
                mPaint.setColor(mNormalTextColor);
                mPaint.setTextSize(mTodayTextSize);
            } else {
                //默认样式
                mPaint.setColor(mNormalTextColor);
            }

            // Centres the text in its cell: column 100, i = 2, text width 20 gives x = 240; since
            // ascent is negative, subtracting half of ascent + descent (-20 + 5) drops the
            // baseline 7.5 px below the middle, centring the glyphs vertically.
            float x = (mColumnSize * i) + ((mColumnSize - mPaint.measureText(dayString)) / 2);
            float y = (mRowSize / 2) - ((mPaint.ascent() + mPaint.descent()) / 2);
            canvas.drawText(dayString, x, y, mPaint);
            /**日期文字结束**/


            calendar.add(Calendar.DATE, 1);

        }
    }


    //---------------------------------手势和界面更新---------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes through the gesture detector, and its result is this view's answer.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 点击处理
     *
     * @param x
     * @param y
     */
    private void clickAction(float x, float y) {
        // Taps below the view are ignored. Truncation picks the column, and the clamp keeps taps
        // in the spare right-edge pixels valid: with 100 px columns, x = 701 gives 7, clamped to
        // 6.
        if (y > getHeight()) {
            return;
        }
        int column = (int) (x / mColumnSize);
        column = Math.min(column, 6);
        Date date = mCalendarArray[column];
        // The listener and tracking event are reached only when a listener is set, and the
        // listener hears the date before this view moves its own selection.
        if (mListener != null) {
            TrackUtils.setTrackEventWithValue((Activity) getContext(), "chl_rl","日期","日视图","选择日期");
            mListener.onClick(date);
        }
        // Redraws only if the tapped day differs from the current selection.
        setCurrentCalendar(date);
    }


    /**
     * 获取假日描述
     *
     * @param calendar
     * @return
     */
    private String getRestAndDuty(Calendar calendar) {
        // Types "0" and "1" give "休", "2" gives "班", and "3", any other type or no entry give an
        // empty string.
        int key = DateTools.getDateKeyFromDate(calendar.getTime());
        HolidayCalendarObject object = mHolidayList.get(key);
        String hint;
        if (object == null) {
            hint = "";
        } else {
            switch (object.holidayType) {
                case "0":
                case "1":
                    hint = "休";
                    break;
                case "2":
                    hint = "班";
                    break;
                case "3":
                default:
                    hint = "";
            }
        }

        return hint;
    }

    /**
     * 获取节假日名称或日期数字
     *
     * @param calendar
     * @return
     */
    private String getHoliday(Calendar calendar) {
        int key = DateTools.getDateKeyFromDate(calendar.getTime());
        HolidayCalendarObject object = mHolidayList.get(key);

        // Besides choosing the text, this sets the paint's text size that drawWeek measures with.
        // On the 5th, a missing entry or a holidayName of "5" keeps "5" at the day size; any other
        // name replaces it at the holiday size.
        String hint = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));

        if (object == null || TextUtils.equals(hint, object.holidayName)) {
            mPaint.setTextSize(mDayNumTextSize);
        } else {
            mPaint.setTextSize(mHolidayTextSize);
            hint = object.holidayName;
        }

        return hint;
    }

    /**
     * 是否拥有事件
     *
     * @param calendar
     * @return
     */
    private boolean hasEvents(Calendar calendar) {
        int date = DateTools.getDateKeyFromDate(calendar.getTime());
        // Matches the cell's date key against the keys given to setEventDates.
        return !BusinessTravelUtils.isEmpty(mEventDateList) && mEventDateList.contains(date);
    }

    /**
     * 设置日期
     *
     * @param time
     */
    public void setCurrentCalendar(Date time) {
        // A date on the same day as the current one leaves the state as it is and skips the
        // redraw; otherwise the shared mCalendar is moved to the new time.
        if (CalendarUtils.isSameDay(time, mCalendar.getTime())) {
            return;
        }
        mCalendar.setTime(time);
        invalidate();
    }

    /**
     * 设置事件数据
     *
     * @param monthCalendar
     */
    public void setEventDates(Set<Integer> monthCalendar) {
        // A null set is ignored; otherwise the previous contents are fully replaced.
        if (monthCalendar != null) {
            mEventDateList.clear();
            mEventDateList.addAll(monthCalendar);
            invalidate();
        }
    }

    /**
     * 设置节假日数据
     *
     * @param holidays
     */
    public void setHolidays(SparseArray<HolidayCalendarObject> holidays) {
        // When BusinessTravelUtils.isEmpty reports the input empty, the current holidays stay;
        // otherwise this view keeps a shallow clone, so later changes to the caller's array do not
        // reach it.
        if (!BusinessTravelUtils.isEmpty(holidays)) {
            mHolidayList.clear();
            mHolidayList = holidays.clone();
            invalidate();
        }
    }

    /**
     * 取得当前日期
     *
     * @return
     */
    public Date getCurrentDate() {
        // Calendar.getTime returns a new Date, so changing it does not move the selection.
        return mCalendar.getTime();
    }

    public void setListener(OnCellClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 日历点击回调接口
     */
    public interface OnCellClickListener {
        /**
         * Called with the tapped column's date, before the view moves its selection there.
         */
        void onClick(Date date);
    }
}
