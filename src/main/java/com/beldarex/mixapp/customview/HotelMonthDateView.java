/*
 * Draws one calendar month as a seven-by-six grid of day numbers, greys days outside the
 * startDate..endDate window, and marks the check-in and check-out days with a background and a
 * label. The caller sets the month and window with setRangeDate, both date entities and the mode
 * with setCheckDateYearMonthDay, and the listener with setDateClick. Each onDraw fills daysString,
 * which doClickAction reads to map a tap to a day. setSelectYearMonth then updates the dates by
 * checkType and reports through onClickOnDate when a complete stay is chosen, or through
 * setLeaveDate when the check-out is left blank; stays counted above 20 days are refused with a
 * toast.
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

import com.blankj.utilcode.util.ToastUtils;
import com.beldarex.R;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.utils.DateUtils;
import com.beldarex.mixapp.utils.MyDateUtils;

/**
 * @desc Desc:年月日天的显示
 */

public class HotelMonthDateView extends View {

    /**
     * Read in onDraw and setSelectYearMonth without null checks, so both entities must be set
     * before the first draw or tap.
     */
    DateYearMonthDayEntity checkInDateYearMonthDay;//当前点击的开始日期
    /**
     * Replaced by a new empty entity whenever a check-in tap or a refused check-out tap clears it.
     */
    DateYearMonthDayEntity checkOutDateYearMonthDay;//当前点击的结束的日期

    /**
     * Holds the tapped day in check-out mode until the stay length is checked; it then becomes
     * either the check-out or the new check-in.
     */
    DateYearMonthDayEntity tempYearMonthDay;//临时保存点击的日期

    /**
     * Read only in setSelectYearMonth to decide which date a tap changes.
     */
    private int checkType = 0;//0 选入住日期/1 选离店日期/其他 修改离店日期


    private int year;//年
    private int month;//月
    private int weekDay;//选中日期所在的列（周几）


    private int startDate;//开始日期
    private int endDate;//结束日期

    private static final int NUM_COLUMNS = 7;
    private static final int NUM_ROWS = 6;
    /**
     * Rebuilt on every draw with each day stored at its cell; empty cells keep 0, which
     * doClickAction rejects whenever startDate is at least 1.
     */
    private int[][] daysString;

    private int dateBeyondColor = Color.parseColor("#e4e4e4");
    private int dateCommonColor = Color.parseColor("#333333");

    private int breakColor = Color.parseColor("#3300CC");
    private int dateSelectedColor = Color.parseColor("#ffffff");
    private int dateSelectedBgColor = Color.parseColor("#18B4ED");
    private Paint paintDate;
    private Paint paintCheck;
    private Paint paintBg;
    private int mDaySize = 12;
    private int mCheckSize = 8;
    private int mBreakSize = 10;

    private int downX = 0;
    private int downY = 0;

    private Paint breakPaint;
    private int mColumnSize, mRowSize;//日历格式的行和列


    DateClick dateClick;

    public HotelMonthDateView(Context context) {
        super(context);
        initView();
    }

    public HotelMonthDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotelMonthDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private DisplayMetrics mDisplayMetrics;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        // When a spec is AT_MOST the view takes 300dp by 200dp, and otherwise the spec size; at
        // density 2.0 that is 600 by 400 pixels.
        if (widthModel == MeasureSpec.AT_MOST) {
            width = (int) (300 * mDisplayMetrics.density);
        }
        if (heightModel == MeasureSpec.AT_MOST) {
            height = (int) (200 * mDisplayMetrics.density);
        }
        setMeasuredDimension(width, height);
    }

    private void initSize() {
        // Integer division leaves up to six pixels at the right and five at the bottom outside
        // every cell.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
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
            // paintDate is shared by every day, so its color is reset on each pass before any
            // selection color replaces it.
            if (day < startDate || day > endDate) {
                //画笔颜色
                paintDate.setColor(dateBeyondColor);
            } else {
                paintDate.setColor(dateCommonColor);
            }
            //拿到要画的日期 转换成字符串 用paint画到画布上
            String da = "" + day;
            // With a first-day offset of 3, day 1 sits at row 0, column 3, and day 5 wraps to row
            // 1, column 0.
            int x = i + monthStartDay;//该日期在日历格子中的序号
            int col = x % NUM_COLUMNS;//所在的列
            int row = x / NUM_COLUMNS;//所在的行

            //数字的宽度
            float textWidth = paintDate.measureText(da);
            int startX = (int) (col * mColumnSize + (mColumnSize - textWidth) / 2f);
            // Baseline chosen so the text's middle meets the cell's middle; ascent is negative, so
            // subtracting half of ascent plus descent moves the baseline down.
            int startY = (int) (row * mRowSize + mRowSize / 2 - (paintDate.ascent() + paintDate.descent()) / 2f);

            daysString[row][col] = day;

            //选中
            if (day == checkInDateYearMonthDay.day && month == checkInDateYearMonthDay.month && year == checkInDateYearMonthDay.year || day == checkOutDateYearMonthDay.day && month == checkOutDateYearMonthDay.month && year == checkOutDateYearMonthDay.year) {
                //画一个圆角矩形背景  再画日期数字
                int offsetX = col * mColumnSize + 10;
                // Inset 10 pixels at the top and left only; the right and bottom edges fall on the
                // cell border.
                int offsetY = row * mRowSize + 10;
                // 矩形区域
                RectF rectF = new RectF(offsetX, offsetY, offsetX + mColumnSize - 10, offsetY + mRowSize - 10);
                //画圆角矩形的代码
                paintBg.setColor(dateSelectedBgColor);

                // Switched before drawText below, so a selected number draws in the selected color
                // over the background.
                paintDate.setColor(dateSelectedColor);

                canvas.drawRoundRect(rectF, 20, 20, paintBg);


            }

            canvas.drawText(da, startX, startY, paintDate);//画到Canvas上面去
            //入住离店
            if (day == checkInDateYearMonthDay.day && month == checkInDateYearMonthDay.month && year == checkInDateYearMonthDay.year) {
                //画入住
                String post_break = "入住";
                // Centered label with its baseline 13 pixels above the cell's bottom edge.
                int textWidthb = (int) (col * mColumnSize + (mColumnSize - paintCheck.measureText(post_break)) / 2f);
                int textHeightb = (row + 1) * mRowSize - 13;
                canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
            }
            if (day == checkOutDateYearMonthDay.day && month == checkOutDateYearMonthDay.month && year == checkOutDateYearMonthDay.year) {
                //画离店
                String post_break = "离店";
                int textWidthb = (int) (col * mColumnSize + (mColumnSize - paintCheck.measureText(post_break)) / 2f);
                // Drawn independently of the check-in label, so a cell matching both dates gets
                // both labels at the same place.
                int textHeightb = (row + 1) * mRowSize - 13;
                canvas.drawText(post_break, textWidthb, textHeightb, paintCheck);
            }


        }

    }

    private void initView() {
        // Cached for dp and sp conversion in onMeasure and onDraw.
        mDisplayMetrics = getResources().getDisplayMetrics();
        paintCheck = new Paint();
        paintCheck.setTextSize(mCheckSize * mDisplayMetrics.scaledDensity);
        paintCheck.setColor(getResources().getColor(R.color.white));

        //创建画笔
        paintDate = new Paint();

        //创建画笔
        paintBg = new Paint();

        breakPaint = new Paint();
    }

    /**
     * 根据点击的日期  来确定  当前选中的日期
     */

    private void setSelectYearMonth(int year, int month, int dayOfMonth) {
        // Check-in mode overwrites the existing check-in fields, so the caller's object sees the
        // new day.
        if (checkType == 0) {//入住
            checkInDateYearMonthDay.year = year;
            checkInDateYearMonthDay.month = month;
            checkInDateYearMonthDay.day = dayOfMonth;
            checkInDateYearMonthDay.weekDay = weekDay;
            // A new empty check-out replaces the old one, and setLeaveDate hands it on; dateClick
            // is called without a null check, so it must be set before any tap.
            checkOutDateYearMonthDay = new DateYearMonthDayEntity();
            dateClick.setLeaveDate(checkInDateYearMonthDay,checkOutDateYearMonthDay);
        } else if (checkType == 1) {//离店
            // Reset first, so every refused tap reports an empty check-out.
            checkOutDateYearMonthDay = new DateYearMonthDayEntity();
            tempYearMonthDay = new DateYearMonthDayEntity();
            tempYearMonthDay.year = year;
            tempYearMonthDay.month = month;
            tempYearMonthDay.day = dayOfMonth;
            tempYearMonthDay.weekDay = weekDay;
            // Accepted only for a count of 1 to 20: 20 becomes the check-out, 21 shows a toast and
            // keeps the check-in, and 0 or less makes the tapped day the new check-in.
            int daycnt = MyDateUtils.calculateDays(checkInDateYearMonthDay, tempYearMonthDay);
            if (daycnt > 0 && daycnt < 21) {
                checkOutDateYearMonthDay = tempYearMonthDay;
                dateClick.onClickOnDate(checkInDateYearMonthDay, checkOutDateYearMonthDay);
            }else {

                if (daycnt>20){
                    ToastUtils.showShort("不可预订超过20天的酒店");
                }else {
                    // The temporary entity itself becomes the check-in, so the caller's previous
                    // check-in object is no longer the one held here.
                    checkInDateYearMonthDay=tempYearMonthDay;
                }

                // Both refusal paths report the unchanged or moved check-in with an empty
                // check-out.
                dateClick.setLeaveDate(checkInDateYearMonthDay,checkOutDateYearMonthDay);
            }

        } else {//修改离店日期
            // Edit mode writes into the existing check-out object instead of replacing it.
            checkOutDateYearMonthDay.year = year;
            checkOutDateYearMonthDay.month = month;
            checkOutDateYearMonthDay.day = dayOfMonth;
            checkOutDateYearMonthDay.weekDay = weekDay;
            //离店日期不在入住日期之后时，入住日期改为离店前一天

            if (!DateUtils.isBefore(checkInDateYearMonthDay.year, checkInDateYearMonthDay.month, checkInDateYearMonthDay.day, checkOutDateYearMonthDay.year, checkOutDateYearMonthDay.month, checkOutDateYearMonthDay.day)) {
                // Assigns a new object, so the caller's check-in instance is no longer the one
                // this view holds; the callback below hands it on.
                checkInDateYearMonthDay=DateUtils.getHotelNextDate(-1, checkOutDateYearMonthDay.year, checkOutDateYearMonthDay.month, checkOutDateYearMonthDay.day);
            }
            // In edit mode the callback always fires, with either the kept or the recomputed
            // check-in.
            dateClick.onClickOnDate(checkInDateYearMonthDay, checkOutDateYearMonthDay);
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture at ACTION_DOWN, so the matching ACTION_UP reaches this
        // view.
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

        // Out-of-window days and empty cells are ignored.
        if (clickDay < startDate || clickDay > endDate) {
            return;
        }

        // Set first because setSelectYearMonth copies it into the chosen entity.
        this.weekDay = col;

        //根据点击位置判断应该选中哪一天
        setSelectYearMonth(this.year, this.month, daysString[row][col]);


    }


    public interface DateClick {
        /**
         * Receives a complete stay after an accepted check-out tap or a check-out edit.
         */
        void onClickOnDate(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay);
        /**
         * Receives the check-in with an empty check-out after a check-in tap or a refused
         * check-out tap.
         */
        void setLeaveDate(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay);
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * Only stores values; the new month shows on the next redraw.
     */
    public void setRangeDate(int year, int month, int startDate, int endDate) {
        this.year = year;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;

    }

    /**
     * 设置选中状态
     */
    public void setCheckDateYearMonthDay(DateYearMonthDayEntity checkInDateYearMonthDay, DateYearMonthDayEntity checkOutDateYearMonthDay, int checkType) {
        // Keeps the references as given, so taps change the caller's objects until a new entity
        // replaces one.
        this.checkInDateYearMonthDay = checkInDateYearMonthDay;
        this.checkOutDateYearMonthDay = checkOutDateYearMonthDay;
        this.checkType = checkType;
    }

}
