/*
 * Draws one calendar month as a grid of seven columns and six rows, greys day numbers outside the
 * startDate..endDate window, and marks the outbound and return days with a rounded background and
 * a small label under the number. The caller sets the month and window with setRangeDate, the two
 * date entities and the mode with setCheckDate, and optionally a listener with setDateClick. Each
 * onDraw rebuilds daysString, the cell-to-day map that doClickAction later reads to turn a tap
 * position into a day. An accepted tap updates the date entities according to checkType, redraws,
 * and reports both dates through DateClick; the departure entity is edited in place, so the
 * caller's own object changes.
 */
package com.beldarex.mixapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.beldarex.R;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.entity.FlightDateRangeEntity;
import com.beldarex.mixapp.utils.DateUtils;
import com.beldarex.mixapp.utils.MyDateUtils;

/**
 * @desc Desc:年月日天的显示
 */

public class FlightMonthView extends View {


    /**
     * Set through setCheckDate and read in onDraw without a null check, so it must be set before
     * the first draw; a departure tap edits its fields in place.
     */
    private DateYearMonthDayEntity departureFlightDate;// 当前点击的开始日期
    /**
     * Null means no return chosen yet; it is created on the first return tap and cleared when a
     * new departure fails MyDateUtils.compareDay against it.
     */
    private DateYearMonthDayEntity returnFlightDate;// 当前点击的结束的日期
    private FlightDateRangeEntity mFlightDateRangeEntity;

    /**
     * Read only in setSelectYearMonth: 0 makes a tap set the departure, and any other value makes
     * it set the return.
     */
    private int checkType;//0 选去程日期/其他 选返程日期


    private int year;//年
    private int month;//月
    /**
     * Column of the last accepted tap, with 0 as the leftmost column; it is copied into the chosen
     * entity's weekDay.
     */
    private int weekDay;//选中日期所在的列（周几）


    /**
     * Inclusive day-of-month bounds: days from startDate to endDate are drawn dark and accept
     * taps, and all other days are drawn pale and ignored.
     */
    private int startDate;//开始日期
    private int endDate;//结束日期

    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;
    /**
     * Rebuilt on every draw with each day stored at its cell; cells without a day keep 0, which
     * doClickAction rejects whenever startDate is at least 1.
     */
    private int[][] daysString;


    private int dateSelectedColor = Color.parseColor("#ffffff");
    private int dateSelectedBgColor = Color.parseColor("#18B4ED");
    private int dateBeyondColor = Color.parseColor("#e4e4e4");
    private int dateCommonColor = Color.parseColor("#333333");
    private Paint paintDate;
    private Paint paintCheck;
    private Paint paintBg;
    private int mDaySize = 12;
    private int mCheckSize = 8;

    /**
     * Touch-down position, kept until ACTION_UP to tell a tap from a drag.
     */
    private int downX = 0;
    private int downY = 0;

    private Paint breakPaint;
    private int mBreakSize = 10;
    private int breakColor = getResources().getColor(R.color.main_red1);

    /**
     * Pixel size of one cell, recomputed at the start of each draw and reused for hit testing; a
     * width of 700 gives columns of 100.
     */
    private int mColumnSize, mRowSize;//日历格式的行和列


    DateClick dateClick;

    public FlightMonthView(Context context) {
        super(context);
        initView();
    }

    public FlightMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlightMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private DisplayMetrics mDisplayMetrics;

    private void initView() {
        // Cached so onMeasure and onDraw can turn dp and sp sizes into pixels.
        mDisplayMetrics = getResources().getDisplayMetrics();
        paintCheck = new Paint();
        // The label paint stays at 8sp and white, so it is set up once here rather than on each
        // draw.
        paintCheck.setTextSize(mCheckSize * mDisplayMetrics.scaledDensity);
        paintCheck.setColor(getResources().getColor(R.color.white));

        //创建画笔
        paintDate = new Paint();

        //创建画笔
        paintBg = new Paint();

        breakPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // When a spec is AT_MOST the view takes 300dp by 200dp, and otherwise it uses the spec
        // size as given; at density 2.0 the default is 600 by 400 pixels.
        if (widthModel == MeasureSpec.AT_MOST) {
            width = (int) (300 * mDisplayMetrics.density);
        }
        if (heightModel == MeasureSpec.AT_MOST) {
            height = (int) (200 * mDisplayMetrics.density);
        }
        setMeasuredDimension(width, height);
    }


    /**
     * Only stores the values and neither measures nor redraws. month goes unchanged to DateUtils
     * and MyDateUtils and is compared with the entities' month, so all of them must use the same
     * numbering.
     */
    public void setRangeDate(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;

    }

    private void initSize() {
        // Integer division drops the remainder, so up to six pixels at the right and five at the
        // bottom fall outside every cell.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initSize();
        // A fresh array on each draw keeps days from an earlier month out of cells that this month
        // leaves empty.
        daysString = new int[NUM_ROWS][NUM_COLUMNS];
        //设置画笔大小
        paintDate.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
        paintBg.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
        //设置画笔大小
        breakPaint.setTextSize(mBreakSize * mDisplayMetrics.scaledDensity);
        breakPaint.setColor(breakColor);

        //得到一个月总共的天数
        int days = DateUtils.getDaysOfMonth(year, month);
        //拿到这个月第一天是周几  和一个月的总天数进行循环  画一个月的日期

        int monthStartDay = MyDateUtils.getFirstDayOfMonthOfWeekDay(year, month);

        //画日期号
        for (int i = 0; i < days; i++) {//循环月的天数
            int day = i + 1;
            // paintDate is shared by every day, so its color is reset on each pass; otherwise a
            // selected day's color would carry into the next day.
            if (day < startDate || day > endDate) {
                //画笔颜色
                paintDate.setColor(getResources().getColor(R.color.divider_e4));
            } else {
                paintDate.setColor(getResources().getColor(R.color.main_black_33));
            }
            //拿到要画的日期 转换成字符串 用paint画到画布上
            String da = "" + day;
            // monthStartDay shifts day 1 into its column. With an offset of 3, day 1 lands at row
            // 0, column 3, and day 5 gives x 7, so row 1, column 0.
            int x = i + monthStartDay;//该日期在日历格子中的序号
            int col = x % NUM_COLUMNS;//所在的列
            int row = x / NUM_COLUMNS;//所在的行

            //数字的宽度
            float textWidth = paintDate.measureText(da);
            // Centers the number in its column: with columns of 100 and a text width of 20 it
            // starts at col*100+40.
            int startX = (int) (col * mColumnSize + (mColumnSize - textWidth) / 2f);
            // Puts the baseline so the text's middle sits at the cell's middle; ascent is
            // negative. With rows of 100, ascent -22 and descent 6, row 1 gets a baseline of
            // 150+8=158.
            int startY = (int) (row * mRowSize + mRowSize / 2 - (paintDate.ascent() + paintDate.descent()) / 2f);

            daysString[row][col] = day;

            //选中 出发
            if (day == departureFlightDate.day && month == departureFlightDate.month && year == departureFlightDate.year) {
                //画一个圆角矩形背景  再画日期数字
                int offsetX = col * mColumnSize + 10;
                // The box is inset 10 pixels at the top and left only; the 10 added to the offset
                // is taken back off the size, so its right and bottom edges fall on the cell
                // border.
                int offsetY = row * mRowSize + 10;
                // 矩形区域
                RectF rectF = new RectF(offsetX, offsetY, offsetX + mColumnSize - 10, offsetY + mRowSize - 10);
                //画圆角矩形的代码
                paintBg.setColor(dateSelectedBgColor);
                // The number is switched to the selected color before drawText runs below, so it
                // shows on top of the background drawn next.
                paintDate.setColor(dateSelectedColor);
                canvas.drawRoundRect(rectF, 20, 20, paintBg);

            }
            //选中 返回
            if (returnFlightDate != null && day == returnFlightDate.day && month == returnFlightDate.month && year == returnFlightDate.year) {
                //画一个圆角矩形背景  再画日期数字
                int offsetX = col * mColumnSize + 10;
                int offsetY = row * mRowSize + 10;
                //矩形区域
                RectF rectF = new RectF(offsetX, offsetY, offsetX + mColumnSize - 10, offsetY + mRowSize - 10);
                //画圆角矩形的代码
                paintBg.setColor(dateSelectedBgColor);

                // When departure and return are the same day, both blocks run and the background
                // is simply drawn twice.
                paintDate.setColor(dateSelectedColor);

                canvas.drawRoundRect(rectF, 20, 20, paintBg);


            }

            // Drawn after any background so that the number stays visible above it.
            canvas.drawText(da, startX, startY, paintDate);//画到Canvas上面去
            //去程返程
            if (returnFlightDate == null) {
                //去程
                if (day == departureFlightDate.day && month == departureFlightDate.month && year == departureFlightDate.year) {
                    //画去程
                    String post_break = "去程";
                    // The label is centered in the cell with its baseline 15 pixels above the
                    // cell's bottom edge, below the day number.
                    float textwidthb = paintCheck.measureText(post_break);
                    int textWidthb = (int) (col * mColumnSize + (mColumnSize - textwidthb) / 2f);
                    int textHeightb = (row + 1) * mRowSize - 15;
                    canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
                }

            } else {
                // For a same-day round trip the cell gets a single combined label.
                if (departureFlightDate.day == returnFlightDate.day && departureFlightDate.month == returnFlightDate.month && departureFlightDate.year == returnFlightDate.year) {
                    // Since both dates are equal here, matching the departure alone finds the
                    // shared cell.
                    if (day == departureFlightDate.day && month == departureFlightDate.month && year == departureFlightDate.year) {
                        //画 当天+返
                        String post_break = "去+返";
                        float textwidthb = paintCheck.measureText(post_break);
                        int textWidthb = (int) (col * mColumnSize + (mColumnSize - textwidthb) / 2f);
                        int textHeightb = (row + 1) * mRowSize - 15;
                        canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
                    }
                } else {
                    //去程
                    if (day == departureFlightDate.day && month == departureFlightDate.month && year == departureFlightDate.year) {
                        //画去程
                        String post_break = "去程";
                        float textwidthb = paintCheck.measureText(post_break);
                        int textWidthb = (int) (col * mColumnSize + (mColumnSize - textwidthb) / 2f);
                        int textHeightb = (row + 1) * mRowSize - 15;
                        canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
                    }
                    //返程
                    if (day == returnFlightDate.day && month == returnFlightDate.month && year == returnFlightDate.year) {
                        //画返程
                        String post_break = "返程";
                        float textwidthb = paintCheck.measureText(post_break);
                        int textWidthb = (int) (col * mColumnSize + (mColumnSize - textwidthb) / 2f);
                        int textHeightb = (row + 1) * mRowSize - 15;
                        canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
                    }
                }
            }


        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action claims the gesture at ACTION_DOWN, which is what makes
        // the later ACTION_UP reach this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                //如果抬起位置和按下的位置  在10像素之内 是点击的一个区域

                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    int x = (upX + downX) / 2;
                    int y = (upY + downY) / 2;
                    doClickAction(x, y);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;

        }
        return true;
    }

    private void doClickAction(int x, int y) {
        //根据控件的高度和宽度计算点击位置在哪一行哪一列
        int row = Math.min(y / mRowSize, NUM_ROWS - 1);
        int col = Math.min(x / mColumnSize, NUM_COLUMNS - 1);

        int clickDay = daysString[row][col];

        // Turns away both out-of-window days and empty cells, which hold 0.
        if (clickDay < startDate || clickDay > endDate) {
            return;
        }

        // Must be set before setSelectYearMonth, which copies it into the chosen entity.
        this.weekDay = col;

        //根据点击位置判断应该选中哪一天
        setSelectYearMonth(this.year, this.month, daysString[row][col]);

        //让控件进行重绘
        invalidate();


        // Runs after the selection changes, so the listener gets the updated departure and a
        // return that may have just become null.
        if (dateClick != null) {
            dateClick.onClickOnDate(departureFlightDate, returnFlightDate);
        }


    }


    /**
     * Called after every accepted tap; the return argument may be null.
     */
    public interface DateClick {
        void onClickOnDate(DateYearMonthDayEntity departureFlightDate, DateYearMonthDayEntity returnFlightDate);
    }


    /**
     * 根据点击的日期  来确定  当前选中的日期
     */

    private void setSelectYearMonth(int year, int month, int dayOfMonth) {
        // Departure mode writes the tapped day into the existing entity, so the caller's object
        // sees it too.
        if (checkType == 0) {//出发
            departureFlightDate.year = year;
            departureFlightDate.month = month;
            departureFlightDate.day = dayOfMonth;
            departureFlightDate.weekDay = weekDay;
            //检查returnFlightDate 和departureFlightDate 的关系

            if (returnFlightDate != null) {
                //两者顺序不符时让returnFlightDate=null
                if (!MyDateUtils.compareDay(departureFlightDate, returnFlightDate)) {
                    returnFlightDate = null;
                }
            }
        } else {//返回
            // The return entity is created only once; later return taps overwrite its fields.
            if (returnFlightDate == null) {
                returnFlightDate = new DateYearMonthDayEntity();
            }
            returnFlightDate.year = year;
            returnFlightDate.month = month;
            returnFlightDate.day = dayOfMonth;
            returnFlightDate.weekDay = weekDay;

            if (!MyDateUtils.compareDay(departureFlightDate, returnFlightDate)) {
                // The departure moves to the return day in place, as a departure tap edits it, and
                // stays its own object, so a later return-date tap leaves it there.
                departureFlightDate.year = year;
                departureFlightDate.month = month;
                departureFlightDate.day = dayOfMonth;
                departureFlightDate.weekDay = weekDay;
            }
        }


    }

    /**
     * 设置选中状态
     */
    public void setCheckDate(DateYearMonthDayEntity departureFlightDate, DateYearMonthDayEntity returnFlightDate, int checkType) {
        // Keeps the references as given, so later taps change the caller's departure object and
        // the return object it passed.
        this.departureFlightDate = departureFlightDate;
        this.returnFlightDate = returnFlightDate;
        this.checkType = checkType;
    }


    /**
     * The listener is optional: without one, taps still update the dates and redraw.
     */
    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }
}
