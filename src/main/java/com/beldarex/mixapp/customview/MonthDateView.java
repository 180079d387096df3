/*
 * Draws one month as a grid of seven columns and six rows and turns taps on that grid into a
 * selected day. Before the first draw, callers must supply the year, month and selectable day
 * range through setStartYear, the selected date through setSelectDate and the pre-sale range
 * through setPreSaleMarket, because onDraw reads all of them. Each draw rebuilds daysString, which
 * maps grid cells to day numbers. The touch handler uses that table to find the tapped day,
 * updates the selected entity in place, redraws, and notifies DateClick. Days outside
 * startDate..endDate are drawn in a light colour and ignore taps.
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
import com.beldarex.mixapp.entity.DateRangeEntity;
import com.beldarex.mixapp.entity.DateYearMonthDayEntity;
import com.beldarex.mixapp.utils.MyDateUtils;

/**
 * 描述：月视图
 */
public class MonthDateView extends View {
    private static final int NUM_COLUMNS = 7;
    /**
     * Six rows fit any month; for example, 31 days starting at offset 6 end at cell index 36,
     * which is row 5.
     */
    private static final int NUM_ROWS = 6;

    /**
     * 选中的日期
     */
    DateYearMonthDayEntity selectedYearMonthDayEntity;

    /**
     * 预售期
     */
    DateRangeEntity preSaleMarketRange;

    /**
     * 当前视图显示的日期
     */
    private int year;
    private int month;

    /**
     * 当前视图可选的起始结束日期
     */
    private int startDate;
    private int endDate;

    /**
     * 日期数字存储二维数组
     */
    private int[][] daysString;

    private int mColumnSize;
    private int mRowSize;

    /**
     * 颜色配置
     */
    private int dateBeyondColor = Color.parseColor("#e4e4e4");// 不可点击部分日期数字颜色
    private int dateCommonColor = Color.parseColor("#333333");// 一般日期数字颜色
    private int breakColor = getResources().getColor(R.color.main_red1);// 标志颜色
    private int dateSelectedColor = Color.parseColor("#ffffff");// 选中时日期数字颜色
    private int dateSelectedBgColor = Color.parseColor("#18B4ED");// 选中时日期数字背景颜色
    private int mDaySize = 14;//日期数字大小
    private int mBreakSize = 10;//标志字体大小

    /**
     * 画笔
     */
    private Paint paintDate;
    private Paint paintBg;
    private Paint breakPaint;

    /**
     * 屏幕dp、px转换器
     */
    private DisplayMetrics mDisplayMetrics;

    /**
     * 手指touch时坐标
     */
    private int downX = 0;
    private int downY = 0;

    public MonthDateView(Context context) {
        super(context);
        initView();
    }


    public MonthDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MonthDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With wrap_content (AT_MOST), the view uses a fixed 300dp by 200dp; exact specs keep the
        // given size.
        if (heightMode == MeasureSpec.AT_MOST)
            heightSize = (int) (200 * mDisplayMetrics.density);
        if (widthMode == MeasureSpec.AT_MOST)
            widthSize = (int) (300 * mDisplayMetrics.density);

        setMeasuredDimension(widthSize, heightSize);
    }

    private void initSize() {
        // Integer division leaves remainder pixels at the right and bottom edges; doClickAction
        // filters out taps there.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initSize();
        // The table is reallocated on every draw, so cells from a previously shown month do not
        // linger.
        daysString = new int[NUM_ROWS][NUM_COLUMNS];
        paintDate.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
        paintBg.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
        breakPaint.setTextSize(mBreakSize * mDisplayMetrics.scaledDensity);

        breakPaint.setColor(breakColor);

        int daysOfMonth = MyDateUtils.getDaysOfMonth(year, month);
        // The offset places the first day; for example, with offset 3, day 10 (i = 9) gives 12 / 7
        // = row 1 and 12 % 7 = column 5.
        int firstDayOfMonthWeekDay = MyDateUtils.getFirstDayOfMonthOfWeekDay(year, month);

        for (int i = 0; i < daysOfMonth; i++) {
            int date = i + 1;
            if (date >= startDate && date <= endDate) {
                paintDate.setColor(dateCommonColor);
            } else {
                paintDate.setColor(dateBeyondColor);
            }
            String dateString = date + "";
            int row = (firstDayOfMonthWeekDay + i) / NUM_COLUMNS;
            int column = (firstDayOfMonthWeekDay + i) % NUM_COLUMNS;

            daysString[row][column] = date;

            // Centres the number horizontally by splitting the unused cell width evenly.
            int xPosition = (int) (mColumnSize * column + (mColumnSize - paintDate.measureText(dateString)) / 2);
            //文字在格子中居中
            int yPosition = (int) (mRowSize * row + mRowSize / 2 - (paintDate.ascent() + paintDate.descent()) / 2);

            // The marker is right-aligned in the cell with 10px of padding, using the width of
            // that glyph.
            int xBreakPosition = (int) (mColumnSize * (column + 1) - breakPaint.measureText("休")) - 10;
            // Puts the marker's baseline one text height below the row top; paintBg has the same
            // text size as paintDate.
            int yBreakPosition = (int) (mRowSize * row + -(paintBg.ascent() + paintBg.descent()));

            // The highlight is drawn before the number so the number sits on top, and the white
            // text colour overrides the range colour chosen above.
            if (date == selectedYearMonthDayEntity.day && month == selectedYearMonthDayEntity.month && selectedYearMonthDayEntity.year == year) {
                int left = column * mColumnSize;
                int top = row * mRowSize;
                int right = left + mColumnSize;
                int bottom = top + mRowSize;

                paintBg.setColor(dateSelectedBgColor);
                paintDate.setColor(dateSelectedColor);

                canvas.drawRoundRect(new RectF(left, top, right, bottom), 20, 20, paintBg);
            }

            canvas.drawText(dateString, xPosition, yPosition, paintDate);

            //设置预售标志,针对开始日期和结束日期是同月的
            if (preSaleMarketRange.startYear == preSaleMarketRange.endYear && preSaleMarketRange.startMonth == preSaleMarketRange.endMonth) {
                if (date >= preSaleMarketRange.startDay
                        && date <= preSaleMarketRange.endDay
                        && year == preSaleMarketRange.endYear && month == preSaleMarketRange.endMonth) {
                    canvas.drawText("预", xBreakPosition, yBreakPosition, breakPaint);
                }
            } else {
                //开始日期处于当前面，结束日期可以处于当前面也可以不处于当前面
                if (date >= preSaleMarketRange.startDay && year == preSaleMarketRange.startYear && month == preSaleMarketRange.startMonth) {
                    canvas.drawText("预", xBreakPosition, yBreakPosition, breakPaint);
                }

                //结束日期处于当前面，开始日期可以处于当前面也可以不处于当前面
                if (date <= preSaleMarketRange.endDay && year == preSaleMarketRange.endYear && month == preSaleMarketRange.endMonth) {
                    canvas.drawText("预", xBreakPosition, yBreakPosition, breakPaint);
                }
            }


        }


    }

    private void initView() {
        mDisplayMetrics = getResources().getDisplayMetrics();

        paintDate = new Paint();
        paintBg = new Paint();
        breakPaint = new Paint();
    }


    /**
     * Writes into the entity passed to setSelectDate, so the caller's object changes too; weekDay
     * receives the column index.
     */
    private void setSelectYearMonth(int year, int month, int day, int weekDay) {
        this.selectedYearMonthDayEntity.year = year;
        this.selectedYearMonthDayEntity.month = month;
        this.selectedYearMonthDayEntity.day = day;
        this.selectedYearMonthDayEntity.weekDay = weekDay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // A gesture counts as a tap only if it moves less than 10px on both axes; the
                // midpoint of down and up picks the cell.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    doClickAction((upX + downX) / 2, (upY + downY) / 2);
                }
                break;
        }
        // Returning true consumes ACTION_DOWN, which is needed to receive the matching ACTION_UP.
        return true;

    }

    /**
     * 点击事件处理
     * @param x
     * @param y
     */
    private void doClickAction(int x, int y) {
        // For example, with 100px columns, x = 250 maps to column 2.
        int row = y / mRowSize;
        int column = x / mColumnSize;
        //点击在格子之外（如边缘余下的像素）时不处理
        if (row < 0 || row >= NUM_ROWS || column < 0 || column >= NUM_COLUMNS) {
            return;
        }
        if (daysString[row][column] >= startDate && daysString[row][column] <= endDate) {
            setSelectYearMonth(year, month, daysString[row][column], column);
            //通知重绘
            invalidate();
            //回调处理
            if (dateClick != null) {
                dateClick.onClickOnDate(selectedYearMonthDayEntity);
            }
        }
    }

    public interface DateClick {
        void onClickOnDate(DateYearMonthDayEntity entity);
    }

    DateClick dateClick;

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setSelectDate(DateYearMonthDayEntity selectedYearMonthDayEntity) {
        this.selectedYearMonthDayEntity = selectedYearMonthDayEntity;
    }


    public void setPreSaleMarket(DateRangeEntity dateRangeEntity) {
        this.preSaleMarketRange = dateRangeEntity;
    }

    /**
     * startTime and endTime are the inclusive selectable days of this month; no redraw is
     * requested here.
     */
    public void setStartYear(int year, int month, int startTime, int endTime) {
        this.year = year;
        this.month = month;
        this.startDate = startTime;
        this.endDate = endTime;
    }

}
