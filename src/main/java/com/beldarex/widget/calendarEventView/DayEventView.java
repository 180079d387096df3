/*
 * Draws one day as a scrollable-height timeline: a header band with one row per plan, a 24-hour
 * grid with hour labels in a left column, event blocks placed side by side where their times
 * overlap, and a current-time tag when the day is marked as today. Callers pass data through
 * refreshEventData. It runs clculationEvent when the events differ, which sorts them, groups
 * overlapping ones and assigns each EventRect a minute range and a fractional horizontal slot.
 * onDraw turns those minutes and fractions into pixel rectangles and stores them on the EventRect
 * objects and the header list. The gesture listener then hit-tests taps against those stored
 * rectangles and reports them to EventClickListener.
 */
package com.beldarex.widget.calendarEventView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.beldarex.R;
import com.beldarex.entity.obj.WeekViewEvent;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.ui.BitmapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * All vertical body coordinates are offset by mHeadHeight + mIntervalSize, so the header rows sit
 * above hour 0; sizes in the fields below are raw pixels used directly by the paints and geometry.
 */
public class DayEventView extends View {

    /** 头部事件集合 */
    List<WeekViewEvent> mPlanList = new ArrayList<>();
    /** 事件集合 */
    private List<EventRect> mEventRects = new ArrayList<>();
    /** 头部事件集合rect坐标集合 */
    private List<EventRect> mHeadEventRectList;
    /** 一小时间距 */
    private int mHourHeight = 50;
    /** 事件显示高度27 */
    private int mPlanHeight = 27;
    /** 头部距离主体间隔7 */
    private int mIntervalSize = 7;
    /** 左侧间隔距离 */
    private int mTimeColumnWidth = 56;
    /** 左侧时间位置 */
    private int mTimePaddingLeft = 26;
    /** 左侧时间显示位置 */
    private int mTimeRightPosition;
    /** 左侧时间文字高度 */
    private float mTimeTextHeight;
    /** 线条高度 */
    private int mLinesHeight = 2;
    /** 时间字号12 */
    private int mTimeSize = 12;
    /** 全天字号16 */
    private int mTotalDaySize = 16;
    /** 全天字号高度 */
    private float mToTalDayHeight;
    /** 文件字条大小 */
    private int mEventTextSize = 12;
    /** 文件字条高度 */
    private float mEventTextHeight;
    // <editor-fold defaultstate="collapsed" desc="画笔">
    /** 分隔线画笔 */
    Paint mLinesPaint;
    /** 左侧时间画笔 */
    Paint mTimePain;
    /** 文件背景 */
    Paint mEventPain;
    /** 文件标题画笔 */
    TextPaint mEventTextPaint;
    /** 全天标题画笔 */
    TextPaint mTotalDayPaint;
    /** 当前时间标签高度 */
    private int mCurrentTimeHeight;
    /** 当前时间横线宽度 */
    private int mCurrentTimeWidth;
    /** 当前时间画笔 */
    Paint mCurrentTimeBGPaint;
    /** 当前时间文字画笔 */
    Paint mCurrentTimeTextPain;
    /** 当前时间文字高度 */
    private float mCurrentTimeTextHeight;
    // </editor-fold>

    /** 当前时间横线颜色 */
    private int mCurrentTimeColor = Color.rgb(39, 137, 228);
    /** 是否是今天 */
    private boolean mIsToday = false;
    /** linesColor默认颜色 */
    private int mLinesColor = Color.rgb(230, 230, 230);
    /** 时间颜色 */
    private int mTimeColor = Color.rgb(102, 102, 102);
    /** 事件颜色 */
    private int mEventColor = Color.rgb(245, 245, 245);
    /** 事件背景padding值 */
    private int mEventPadding = 10;
    /** 文字全天 */
    private String mTotalDayStr = "全天";
    /** 头部高度 */
    int mHeadHeight = 0;
    /** View是否已经附着到Window */
    private boolean mIsAttachedToWindow = false;
    // 全天全天事件的高度
    private int mAllDayEventHeight = 100;

    /**
     * Receives the event's originalEvent and its last drawn RectF; while it is null, taps are
     * ignored by the gesture listener.
     */
    private EventClickListener mEventClickListener;
    /**
     * Built in init from mSimpleOnGestureListener; onTouchEvent hands every MotionEvent to it.
     */
    private GestureDetectorCompat mGestureDetectorCompat;

    /**
     * Chains with no attributes, so init still runs and every paint and size is set up.
     */
    public DayEventView(Context context) {
        this(context, null);
    }

    public DayEventView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init, and with it the paints and gesture detector, always
     * exists before the first measure or draw.
     */
    public DayEventView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Bitmap转Drawable
     *
     * @param res      资源
     * @param bitmap   bitmap
     * @return 转化后的Drawable
     */
    public static Drawable bitmap2Drawable(Resources res,Bitmap bitmap) {
        // Passing the Resources lets the drawable take its density from them, which affects the
        // intrinsic size used for the ImageSpan bounds.
        BitmapDrawable bd = new BitmapDrawable(res, bitmap);
        return bd;
    }

    /**
     * 初始化参数
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        // 读取自定义属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DayEventView, 0, 0);
        // The finally block recycles the TypedArray even if one of the reads throws.
        try {
            // Each attribute is read by its styleable index; when it is not set, the current field
            // value is passed back as the default, so the initializers above remain in effect.
            mHourHeight = a.getDimensionPixelSize(0, mHourHeight);
            mPlanHeight = a.getDimensionPixelSize(1, mPlanHeight);
            mIntervalSize = a.getDimensionPixelSize(2, mIntervalSize);
            mTimeColumnWidth = a.getDimensionPixelSize(3, mTimeColumnWidth);
            mTimePaddingLeft = a.getDimensionPixelSize(4, mTimePaddingLeft);
            mTimeSize = a.getDimensionPixelSize(7, mTimeSize);
            mTotalDaySize = a.getDimensionPixelSize(6, mTotalDaySize);
            mLinesColor = a.getColor(5, mLinesColor);
            mTimeColor = a.getColor(8, mTimeColor);
            mEventColor = a.getColor(9, mEventColor);
            mEventTextSize = a.getDimensionPixelSize(10, mEventTextSize);
            mCurrentTimeColor = a.getColor(14, mCurrentTimeColor);
            String totalDayStr = a.getString(11);
            // A missing or empty string keeps the default header label.
            mTotalDayStr = TextUtils.isEmpty(totalDayStr) ? mTotalDayStr : totalDayStr;
            mCurrentTimeHeight = a.getDimensionPixelOffset(13, mCurrentTimeHeight);
            mCurrentTimeWidth = a.getDimensionPixelOffset(12, mCurrentTimeWidth);

        } finally {
            a.recycle();
        }
        // Field initializers run before the constructor body, so mSimpleOnGestureListener is
        // already assigned when the detector is created here.
        mGestureDetectorCompat = new GestureDetectorCompat(context, mSimpleOnGestureListener);

        // 计算画笔属性
        // 获取线条画笔
        mLinesPaint = new Paint();
        mLinesPaint.setStyle(Paint.Style.STROKE);
        // The same stroke width mLinesHeight is later used to shift the vertical separator left by
        // one line width, keeping it inside the time column.
        mLinesPaint.setStrokeWidth(mLinesHeight);
        mLinesPaint.setColor(mLinesColor);

        // 获取时间画笔
        mTimePain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimePain.setTextAlign(Paint.Align.RIGHT);
        mTimePain.setTextSize(mTimeSize);
        mTimePain.setColor(mTimeColor);
        Rect rect = new Rect();
        // Measuring a fixed sample string gives a stable text height, used to place hour labels
        // just below their grid line.
        mTimePain.getTextBounds("00 PM", 0, "00 PM".length(), rect);
        mTimeTextHeight = rect.height();
        // Right edge for right-aligned labels, in integer math; with the default width 56, 56 * 5
        // / 6 = 46.
        mTimeRightPosition = mTimeColumnWidth * 5 / 6;

        // 事件画笔
        mEventPain = new Paint();
        mEventPain.setColor(mEventColor);
        // 文字画笔
        mEventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        mEventTextPaint.setTextAlign(Paint.Align.LEFT);
        mEventTextPaint.setStyle(Paint.Style.FILL);
        mEventTextPaint.setColor(mTimeColor);
        mEventTextPaint.setTextSize(mEventTextSize);
        // 文字高度
        mEventTextPaint.getTextBounds("00 PM", 0, "00 PM".length(), rect);
        mEventTextHeight = rect.height();

        // 当前时间画笔
        mCurrentTimeBGPaint = new Paint();
        mCurrentTimeBGPaint.setStyle(Paint.Style.FILL);
        mCurrentTimeBGPaint.setColor(mCurrentTimeColor);

        // 全天事件画笔
        mTotalDayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // Right-aligned at mTimeRightPosition like the hour labels, so the header label lines up
        // with the time column.
        mTotalDayPaint.setTextAlign(Paint.Align.RIGHT);
        mTotalDayPaint.setStyle(Paint.Style.FILL);
        mTotalDayPaint.setColor(mTimeColor);
        mTotalDayPaint.setTextSize(mTotalDaySize);
        Rect totalRect = new Rect();
        mTotalDayPaint.getTextBounds("00 PM", 0, "00 PM".length(), totalRect);
        mToTalDayHeight = totalRect.height();

        // 当前时间画笔文字画笔
        mCurrentTimeTextPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurrentTimeTextPain.setTextAlign(Paint.Align.RIGHT);
        // The text size equals the tag height, so the white time label roughly fills the tag drawn
        // in drawTime.
        mCurrentTimeTextPain.setTextSize(mCurrentTimeHeight);
        mCurrentTimeTextPain.setColor(Color.WHITE);
        Rect currentTimeRect = new Rect();
        mCurrentTimeTextPain.getTextBounds("00 PM", 0, "00 PM".length(), currentTimeRect);
        mCurrentTimeTextHeight = currentTimeRect.height();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value comes from the detector; because onDown returns true, the view keeps
        // receiving the rest of each gesture.
        return mGestureDetectorCompat.onTouchEvent(event);
    }

    /**
     * 测量绘制主体需要绘制的high
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call records a provisional size, and setMeasuredDimension below overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取头部高度
        if (mPlanList != null && mPlanList.size() > 0) {
            // One row per plan, e.g. 3 plans × 27 = 81 pixels of header.
            mHeadHeight = mPlanList.size() * mPlanHeight;
        } else {
            mHeadHeight = 0;
        }

        // 获取总联动高度
        int heightSize = mHourHeight * 24 + mHeadHeight + mIntervalSize;

        // The height comes only from content and ignores the parent's height spec; with defaults
        // and 3 plans, 50 × 24 + 81 + 7 = 1288.
        setMeasuredDimension(widthMeasureSpec, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The current-time tag is drawn last so it covers grid lines and events; the header is
        // drawn before the body because drawHead rebuilds the header hit rectangles.
        super.onDraw(canvas);
        // 绘制背景
        drawBG(canvas);
        // 绘制头部
        drawHead(canvas);
        // 绘制主体线条
        drawBody(canvas);
        // 绘制当前时间
        drawTime(canvas);
    }

    /**  绘制背景色*/
    private void drawBG(Canvas canvas) {
        // View draws a set background before onDraw, so white is painted only when no background
        // drawable exists.
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
    }

    /** 绘制当地当时时间线 */
    private void drawTime(Canvas canvas) {
        // Only shown when refreshEventData passed isToday = true.
        if (mIsToday) {
            Calendar now = Calendar.getInstance();
            float topDistance = now.get(Calendar.HOUR_OF_DAY)
                    + (now.get(Calendar.MINUTE)) / 60f;
            // The marker's y position is the fractional hour in pixels plus the header and gap.
            // For example, 14:30 with 3 plans gives 14.5 × 50 + 81 + 7 = 813.
            topDistance = mHourHeight * topDistance + mHeadHeight + mIntervalSize;
            Path path = new Path();
            // The tag starts left of the column edge by 5/4 of mCurrentTimeWidth, e.g. width 40
            // gives 56 − 50 = 6.
            int startX = mTimeColumnWidth - (mCurrentTimeWidth * 5 / 4);
            // The path is a pentagon: a bar from startX to mTimeRightPosition, mCurrentTimeHeight
            // tall and centred on topDistance, with a point reaching mTimeColumnWidth where the
            // hour lines begin.
            path.moveTo(startX, topDistance - mCurrentTimeHeight / 2);
            path.lineTo(mTimeRightPosition, topDistance - mCurrentTimeHeight / 2);
            path.lineTo(mTimeColumnWidth, topDistance);
            path.lineTo(mTimeRightPosition, (mCurrentTimeHeight / 2) + topDistance);
            path.lineTo(startX, (mCurrentTimeHeight / 2) + topDistance);
            path.lineTo(startX, topDistance - mCurrentTimeHeight / 2);
            canvas.drawPath(path, mCurrentTimeBGPaint);

            // Right-aligned at the bar's right end; adding half the text height to the centre puts
            // the baseline so the text is roughly centred vertically.
            canvas.drawText(getCurrentTimeText(), mTimeRightPosition, topDistance + (mCurrentTimeTextHeight / 2), mCurrentTimeTextPain);
            // 15秒刷新一次
            removeCallbacks(null);
            // Each drawTime call schedules a redraw 15 seconds later, and that redraw calls
            // drawTime again, so the tag keeps moving while the day is today.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After detachment the pending runnable finds the flag false and stops the
                    // redraw chain.
                    if (mIsAttachedToWindow) {
                        postInvalidate();
                    }
                }
            }, 15 * 1000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read by the delayed runnable in drawTime.
        mIsAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared so the delayed runnable in drawTime skips its redraw.
        mIsAttachedToWindow = false;
    }

    // <editor-fold defaultstate="collapsed" desc="绘制item">
    /** 绘制item */
    private void drawBody(Canvas canvas) {
        // 首先绘制线条
        drawLines(canvas);
        // 然后绘制时间
        drawLeftTime(canvas);
        // 绘制event
        drawBodyEvent(canvas);
    }

    /**  绘制正文的事件集合*/
    private void drawBodyEvent(Canvas canvas) {
        // Nothing is drawn and no rectangles are stored when there are no events.
        if (mEventRects == null || mEventRects.size() == 0) {
            return;
        }
        for (int i = 0; i < mEventRects.size(); i++) {
            EventRect eventRect = mEventRects.get(i);

            // top and bottom are minutes of the day (0–1440), scaled by the 24-hour pixel height;
            // e.g. 9:30 = 570 min gives 50 × 24 × 570 / 1440 = 475, plus 81 + 7 header and gap =
            // 563.
            float top = mHourHeight * 24 * mEventRects.get(i).top / 1440 + mHeadHeight + mIntervalSize;
            float bottom = mEventRects.get(i).bottom;
            bottom = mHourHeight * 24 * bottom / 1440 + mHeadHeight + mIntervalSize;
            // Events share only the width right of the time column.
            int widthPerDay = getWidth() - mTimeColumnWidth;
            // left and width are fractions of that area; e.g. view width 1080 gives 1024, and left
            // 0.5 gives 512 + 56 + 7 = 575. Subtracting mIntervalSize from right leaves a gap
            // between neighbouring blocks.
            float left = mEventRects.get(i).left * widthPerDay + mTimeColumnWidth + mIntervalSize;
            float right = left + mEventRects.get(i).width * widthPerDay - mIntervalSize;
            // The pixel rectangle exists only after a draw; the tap handler skips EventRects whose
            // rectF is still null.
            mEventRects.get(i).rectF = new RectF(left, top, right, bottom);
            // A corner radius of 0 makes this a plain filled rectangle.
            canvas.drawRoundRect(mEventRects.get(i).rectF, 0, 0, mEventPain);
            drawEventTitle(eventRect.event.getName(), eventRect.rectF,
                    canvas, mEventTextPaint, mEventRects.get(i).event.getImageID());
        }
    }

    /** 画分割线 */
    private void drawLines(Canvas canvas) {
        // Limits drawing to the view's bounds.
        canvas.clipRect(0, 0, getWidth(), getHeight());

        // 25 line segments of four coordinates each: 24 hour lines plus one vertical separator.
        float[] pts = new float[(24 + 1) * 4];
        for (int i = 0; i < 24; i++) {
            pts[i * 4] = mTimeColumnWidth;
            // Hour i's line sits at header + gap + i hours; the 24:00 line is not drawn.
            pts[i * 4 + 1] = mHeadHeight + mIntervalSize + mHourHeight * i;
            pts[i * 4 + 2] = getWidth();
            pts[i * 4 + 3] = mHeadHeight + mIntervalSize + mHourHeight * i;

            // On the last pass the spare slot becomes the vertical separator, from the header's
            // bottom to the end of hour 24, one line width left of the column edge.
            if (i == 23) {
                pts[(i + 1) * 4] = mTimeColumnWidth - mLinesHeight;
                pts[(i + 1) * 4 + 1] = mHeadHeight;
                pts[(i + 1) * 4 + 2] = mTimeColumnWidth - mLinesHeight;
                pts[(i + 1) * 4 + 3] = mHeadHeight + mIntervalSize + mHourHeight * 24;
            }
        }
        canvas.drawLines(pts, mLinesPaint);
    }

    /** 画左侧时间 */
    private void drawLeftTime(Canvas canvas) {

        // 计算总有多少小时
        for (int i = 0; i < 24; i++) {
            // Baseline is the line's y plus the text height, so each label hangs just below its
            // hour line.
            float top = mHourHeight * i + mHeadHeight + mIntervalSize;

            String time = interpretTime(i);
            if (time == null) {
                throw new IllegalStateException("A DateTimeInterpreter must not return null time");
            }
            // Labels whose slot starts at or below the view height are skipped.
            if (top < getHeight()) {
                canvas.drawText(time, mTimeRightPosition, top + mTimeTextHeight, mTimePain);
            }
        }
    }

    /** 获取当前时间格式化的时间文字*/
    private String getCurrentTimeText() {
        Calendar calendar = Calendar.getInstance();
        try {
            // Follows the device's 24-hour setting; Locale.ENGLISH keeps digits and AM/PM markers
            // in English, and the separator here is a dot rather than a colon.
            SimpleDateFormat sdf = DateFormat.is24HourFormat(getContext()) ?
                    new SimpleDateFormat("HH.mm", Locale.ENGLISH) :
                    new SimpleDateFormat("hh.mm", Locale.ENGLISH);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** 对当前时间格式化 */
    private String interpretTime(int hour) {
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute matter because the patterns show no date or seconds.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        try {
            SimpleDateFormat sdf = DateFormat.is24HourFormat(getContext()) ?
                    new SimpleDateFormat("HH:mm", Locale.ENGLISH) :
                    new SimpleDateFormat("hh a", Locale.ENGLISH);
            String result = sdf.format(calendar.getTime());
            // In 12-hour format midnight formats as "12 AM" and is shown as "00 AM"; "12 PM" and
            // the 24-hour "12:00" contain no AM and are kept.
            if (result.contains("12") && result.toUpperCase().contains("AM")) {
                result = "00 AM";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="绘制头部">
    /** 绘制Head */
    private void drawHead(Canvas canvas) {
        // With no plans the header is skipped, and onMeasure has set mHeadHeight to 0.
        if (mPlanList == null || mPlanList.size() == 0) {
            return;
        }

        // 计算需要几条横线、竖线
        int count = mPlanList.size();
        // count + 1 segments: count − 1 dividers between rows, one vertical separator and one
        // bottom border; for 3 plans the dividers are at y 27 and 54 and the border at 81.
        float[] pts = new float[(count + 1) * 4];
        // 画各条事件之间的横线,注意生成的坐标的位置
        int i = 0;
        // With a single plan there are no dividers and i stays 0, so the separator takes slot 0.
        if (count > 1) {
            for (; i < count - 1; i++) {
                pts[i * 4] = mTimeColumnWidth;
                pts[i * 4 + 1] = (mPlanHeight) * (i + 1);
                pts[i * 4 + 2] = getWidth();
                pts[i * 4 + 3] = (mPlanHeight) * (i + 1);
            }
        }
        // The vertical separator spans the header, one line width left of the time column edge,
        // matching the body's separator in drawLines.
        pts[i * 4] = mTimeColumnWidth - mLinesHeight;
        pts[i * 4 + 1] = 0;
        pts[i * 4 + 2] = mTimeColumnWidth - mLinesHeight;
        pts[i * 4 + 3] = mHeadHeight;

        // The bottom border spans the full width, including the time column.
        i++;
        pts[i * 4] = 0;
        pts[i * 4 + 1] = mHeadHeight;
        pts[i * 4 + 2] = getWidth();
        pts[i * 4 + 3] = mHeadHeight;

        canvas.drawLines(pts, mLinesPaint);

        // 绘制文字
        // 左侧的文字
        canvas.drawText(mTotalDayStr, mTimeRightPosition,
                count * mPlanHeight / 2 + mToTalDayHeight / 2, mTotalDayPaint);

        // Built in a local list and assigned at the end, so the tap handler sees either the
        // previous complete list or the new one.
        List<EventRect> headEventRectList = new ArrayList<>();
        // 绘制背景图片
        for (int planCount = 0; planCount < count; planCount++) {
            // 绘制本条文字
            WeekViewEvent weekViewEvent = mPlanList.get(planCount);
            // 绘制文字，同时构建出来EventRect

            RectF rectF = new RectF(mTimeColumnWidth, (mPlanHeight) * planCount + mLinesHeight + 1, getWidth(), (mPlanHeight) * planCount + mPlanHeight - 1);
            // The row is inset by mLinesHeight + 1 at the top and 1 at the bottom so the fill does
            // not cover the divider lines.
            canvas.drawRect(rectF, mEventPain);
            drawEventTitle(weekViewEvent.getName(), rectF, canvas, mEventTextPaint, weekViewEvent.getImageID());
            // Header entries have a null event; the tap handler reads only originalEvent and
            // rectF.
            headEventRectList.add(new EventRect(null, weekViewEvent, rectF));
        }
        mHeadEventRectList = headEventRectList;
    }
    // </editor-fold>

    /**
     * 绘制事件
     * @param contentStr     事件文字
     * @param planRect       整个事件需要绘制的矩形区域
     * @param canvas         画布
     * @param textPain       文字画笔
     * @param imageId        文件左侧小标志位置
     */
    private void drawEventTitle(String contentStr, RectF planRect, Canvas canvas,
                                TextPaint textPain, int imageId) {
        // 每条事件减去边界之后的高、宽
        if (planRect.right - planRect.left - mEventPadding * 2 < 0) return;
        // Nothing is drawn if padding on both sides leaves no room on either axis, e.g. a block
        // narrower than 20 pixels with padding 10.
        if (planRect.bottom - planRect.top - mEventPadding * 2 < 0) return;

        // 富文本
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A two-character placeholder is prepended; its first character is later replaced visually
        // by the icon's ImageSpan.
        if (imageId > 0) {
            spannableStringBuilder.append(". ");
        }
        if (contentStr != null) {
            spannableStringBuilder.append(contentStr);
        }
        // A NORMAL StyleSpan is applied to the whole text.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableStringBuilder.length(), 0);
        if (imageId > 0) {
            // 获取图片资源
            Bitmap bitmap = BitmapUtils.decodeBitmapFromStream(getContext(), imageId);
            // 图片缩放的比例
            float ratio = (mEventTextHeight + mIntervalSize) / bitmap.getHeight();
            // 进行缩放过后的宽、高
            bitmap = BitmapUtils.adjustBitmapSize(bitmap, (int) (bitmap.getWidth() * ratio),
                    (int) (mEventTextHeight + mIntervalSize));
            // The bitmap above was scaled to text height + mIntervalSize, keeping its aspect
            // ratio; e.g. text height 9 and gap 7 turn a 32×32 image into 16×16.
            Drawable drawable = bitmap2Drawable(getResources(), bitmap);
            // An ImageSpan draws its drawable at its bounds, so they are set to the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The span covers only the first placeholder character.
            spannableStringBuilder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The available height is the whole rectangle, while the width excludes padding on both
        // sides.
        int allHeight = (int) (planRect.bottom - planRect.top);
        int everyWidth = (int) (planRect.right - planRect.left - mEventPadding * 2);

        // 全文
        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, textPain, everyWidth,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Average line height of the unclipped layout, used as the unit for how many lines fit.
        int heightOne = staticLayout.getHeight() / staticLayout.getLineCount();
        // At least one line fits: the text is shortened until the layout fits the height.
        if (allHeight >= heightOne) {
            // Despite its name this is a line count; e.g. height 100 and line height 16 gives 6.
            int allWidth = allHeight / heightOne;
            // Each pass ellipsizes the text to lines × width of total text width, lays it out, and
            // drops one line until the layout is no taller than the rectangle; wrapping wastes
            // some width, so the first pass can overflow.
            do {
                staticLayout = new StaticLayout(
                        TextUtils.ellipsize(
                                spannableStringBuilder,
                                textPain,
                                everyWidth * allWidth,
                                TextUtils.TruncateAt.END
                        ), textPain, (int) (planRect.right - mEventPadding * 2 - planRect.left),
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                --allWidth;
            } while (staticLayout.getHeight() > allHeight);
            canvas.save();
            // Drawn from the padded left edge and half the padding below the top.
            canvas.translate((float) (planRect.left + mEventPadding), (float) (planRect.top + mEventPadding / 2));
            staticLayout.draw(canvas);
            canvas.restore();
        } else {
            // Too short for one line: a bold ellipsis is drawn instead, placed 3/4 of a line above
            // the rectangle's vertical centre.
            canvas.save();
            canvas.translate((float) (planRect.left + mEventPadding),
                    planRect.bottom - planRect.height() / 2 - heightOne * 3 / 4);
            // The builder is reused; clear removes both its text and spans, including the icon.
            spannableStringBuilder.clear();
            spannableStringBuilder.append("...");
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    spannableStringBuilder.length(), 0);
            staticLayout = new StaticLayout(
                    TextUtils.ellipsize(spannableStringBuilder, textPain, everyWidth,
                            TextUtils.TruncateAt.END), textPain,
                    (int) (planRect.right - mEventPadding * 2 - planRect.left),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 创建EventRect
     *
     * @param newEvents 数据集合
     */
    private void clculationEvent(List<? extends WeekViewEvent> newEvents) {
        // 重置
        mEventRects.clear();
        // A null list leaves no events to lay out.
        if (newEvents == null || newEvents.size() < 0) return;

        // 1、进行事件排序
        sortEvents(newEvents);
        // 2、进行赋初始值
        List<EventRect> listEvent = new ArrayList<>();
        // sortEvents has already sorted the caller's list in place; each EventRect starts with the
        // same object as event and originalEvent and no rectangle.
        for (WeekViewEvent event : newEvents) {
            listEvent.add(new EventRect(event, event, null));
        }
        // 3、排布事件
        computePositionOfEvents(listEvent);
    }

    /**
     * Sets the today flag first so the next draw shows or hides the current-time tag even when no
     * data changed.
     */
    public void refreshEventData(List<? extends WeekViewEvent> newEvents, List<WeekViewEvent> newPlanList, boolean isToday) {
        mIsToday = isToday;
        // 1、是否需要重新生成event信息
        boolean equalsEvent = false;
        boolean equalsPlan = false;

        // A null list or a change in count always recomputes the layout.
        if (newEvents == null || mEventRects.size() != newEvents.size()) {
            clculationEvent(newEvents);
        } else {
            // With equal counts, a two-way containsAll check decides; if it passes, the event
            // layout is kept.
            if (mEventRects.containsAll(newEvents) && newEvents.containsAll(mEventRects)) {
                equalsEvent = true;
            } else {
                clculationEvent(newEvents);
            }
        }
        // 2、是否需要重新绘制head
        if (ListUtils.isEmpty(newPlanList) && ListUtils.isEmpty(mPlanList)) {
            equalsPlan = true;
        } else {
            int thisCount = mPlanList == null ? 0 : mPlanList.size();
            int newCount = newPlanList == null ? 0 : newPlanList.size();
            mPlanList = newPlanList;
            // Only a change in plan count changes mHeadHeight, so only then is a new measure
            // requested.
            if (thisCount != newCount) {
                // 重新测量头部高度
                requestLayout();
            }
        }
        // A redraw is skipped only when both events and plans were found unchanged.
        if (!equalsEvent || !equalsPlan) {
            postInvalidate();
        }
    }

    /**
     * 计算事件需要展示的位置
     *
     * @param eventRects 事件集合
     */
    private void computePositionOfEvents(List<EventRect> eventRects) {
        // Each event joins the first existing group holding an event it overlaps with the same
        // all-day flag, otherwise it starts a new group; each group is then laid out on its own.
        List<List<EventRect>> collisionGroups = new ArrayList<List<EventRect>>();
        for (EventRect eventRect : eventRects) {
            boolean isPlaced = false;

            outerLoop:
            for (List<EventRect> collisionGroup : collisionGroups) {
                for (EventRect groupEvent : collisionGroup) {
                    if (isEventsCollide(groupEvent.event, eventRect.event)
                            && groupEvent.event.isAllDay() == eventRect.event.isAllDay()) {
                        collisionGroup.add(eventRect);
                        isPlaced = true;
                        break outerLoop;
                    }
                }
            }

            if (!isPlaced) {
                List<EventRect> newGroup = new ArrayList<EventRect>();
                newGroup.add(eventRect);
                collisionGroups.add(newGroup);
            }
        }

        for (List<EventRect> collisionGroup : collisionGroups) {
            expandEventsToMaxWidth(collisionGroup);
        }
    }

    /**
     * 扩展事件展示最大宽度
     *
     * @param collisionGroup
     */
    private void expandEventsToMaxWidth(List<EventRect> collisionGroup) {
        // 将事件分列
        List<List<EventRect>> columns = new ArrayList<List<EventRect>>();
        // Each event goes into the first column whose last event it does not overlap; because
        // events arrive sorted by start time, each column holds events in time order.
        for (EventRect eventRect : collisionGroup) {
            boolean isPlaced = false;
            for (List<EventRect> column : columns) {
                if (column.size() == 0) {
                    column.add(eventRect);
                    isPlaced = true;
                    continue;
                }
                if (!isEventsCollide(eventRect.event, column.get(column.size() - 1).event)) {
                    column.add(eventRect);
                    isPlaced = true;
                    break;
                }
            }

            if (!isPlaced) {
                List<EventRect> newColumn = new ArrayList<EventRect>();
                newColumn.add(eventRect);
                columns.add(newColumn);
            }
        }
        // 计算碰撞的个数
        Map<Integer, Integer> sparseIntArray = new TreeMap<>();
        for (int i = 0; i < columns.size(); i++) {
            int mValue = 0;
            for (int k = 0; k < columns.get(i).size(); k++) {
                int value = 0;
                for (int j = 0; j < columns.size(); j++) {
                    if (i != j) {
                        for (int m = 0; m < columns.get(j).size(); m++) {
                            if (isEventsCollide(columns.get(i).get(k).event, columns.get(j).get(m).event)) {
                                ++value;
                            }
                        }
                    }
                }
                if (mValue < value) {
                    mValue = value;
                }
            }
            sparseIntArray.put(i, mValue);
        }
        // 列表排序
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(sparseIntArray.entrySet());
        // Columns are ordered by that count, highest first; Collections.sort is stable, so ties
        // keep their index order.
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                return o2.getValue().compareTo(o1.getValue());
            }
        });
        List<List<EventRect>> newSortColumns = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int m1 = list.get(i).getKey();
            newSortColumns.add(columns.get(m1));
        }
        // 事件调整
        List<EventRect> eventAdds = new ArrayList<>();
        // From the last column back to the second, events that overlap nothing in the column to
        // their left are moved into it, pulling events toward the front columns.
        for (int i = newSortColumns.size() - 1; i > 0; i--) {
            List<EventRect> eventsEnd = newSortColumns.get(i);
            Iterator<EventRect> iteratorEnd = eventsEnd.iterator();
            List<EventRect> eventsStart = newSortColumns.get(i - 1);
            eventAdds.clear();
            while (iteratorEnd.hasNext()) {
                boolean result = false;
                EventRect nextEnd = iteratorEnd.next();
                Iterator<EventRect> iteratorStart = eventsStart.iterator();
                while (iteratorStart.hasNext()) {
                    EventRect nextStart = iteratorStart.next();
                    if (isEventsCollide(nextEnd.event, nextStart.event)) {
                        result = true;
                        break;
                    }
                }
                if (!result) {
                    eventAdds.add(nextEnd);
                }
            }
            // Moves are collected during iteration and applied afterwards, since removing inside
            // the iterator loop would break it.
            eventsEnd.removeAll(eventAdds);
            eventsStart.addAll(eventAdds);
        }

        // 为事件分配宽度和位置
        int maxRowCount = 0;
        for (List<EventRect> column : newSortColumns) {
            maxRowCount = Math.max(maxRowCount, column.size());
        }
        // Row by row, the event at position i of column m gets width 1/n and left m/n; e.g. with 3
        // columns, column 2 sits at 2/3 with width 1/3. Columns without an i-th event still
        // advance j.
        for (int i = 0; i < maxRowCount; i++) {
            float j = 0;
            for (int m = 0; m < newSortColumns.size(); m++) {
                if (newSortColumns.get(m).size() >= i + 1) {
                    EventRect eventRect = newSortColumns.get(m).get(i);
                    eventRect.width = 1f / newSortColumns.size();
                    eventRect.left = j / newSortColumns.size();
                    // Timed events use minutes of the day, e.g. 9:30–10:15 gives 570–615; only
                    // hour and minute are read, not the date.
                    if (!eventRect.event.isAllDay()) {
                        eventRect.top = eventRect.event.getStartTime().get(Calendar.HOUR_OF_DAY) * 60
                                + eventRect.event.getStartTime().get(Calendar.MINUTE);
                        eventRect.bottom = eventRect.event.getEndTime().get(Calendar.HOUR_OF_DAY) * 60
                                + eventRect.event.getEndTime().get(Calendar.MINUTE);
                    } else {
                        // All-day events are drawn from minute 0 with a fixed span of
                        // mAllDayEventHeight in the same minute scale.
                        eventRect.top = 0;
                        eventRect.bottom = mAllDayEventHeight;
                    }
                    // mEventRects is only ever filled here, in row-then-column order; the tap
                    // handler reverses this order.
                    mEventRects.add(eventRect);
                }
                j++;
            }
        }

        // 扩展事件的横向宽度
        for (int i = 0; i < newSortColumns.size() - 1; i++) {
            List<EventRect> eventRects = newSortColumns.get(i);
            for (int k = 0; k < eventRects.size(); k++) {
                EventRect eventRect = eventRects.get(k);
                boolean isExpandable = true;
                int m = i + 1;
                // The search stops at the first later column containing an overlap.
                for (; m < newSortColumns.size(); ++m) {
                    List<EventRect> eventRectsEnds = newSortColumns.get(m);
                    int j = 0;
                    for (; j < eventRectsEnds.size(); ++j) {
                        if (isEventsCollide(eventRect.event, eventRectsEnds.get(j).event)) {
                            isExpandable = false;
                            break;
                        }
                    }
                    if (!isExpandable) {
                        break;
                    }
                }

                if (isExpandable) {
                    // Its left stays at i/n from the placement pass, so the width (n − i)/n ends
                    // exactly at the right edge.
                    eventRect.width = 1f * (newSortColumns.size() -i) / newSortColumns.size();
                }
            }
        }
    }

    /**
     * 判断主体事件是否有重叠的
     *
     * @param event1    事件
     * @param event2    事件
     * @return true if event1 overlaps event2
     */
    private boolean isEventsCollide(WeekViewEvent event1, WeekViewEvent event2) {
        // Intervals overlap only strictly: 9:00–10:00 and 10:00–11:00 do not collide because end1
        // <= start2.
        long start1 = event1.getStartTime().getTimeInMillis();
        long end1 = event1.getEndTime().getTimeInMillis();
        long start2 = event2.getStartTime().getTimeInMillis();
        long end2 = event2.getEndTime().getTimeInMillis();
        return !((start1 >= end2) || (end1 <= start2));
    }

    /**
     * 事件排序
     *
     * @param events list of events to be sorted.
     */
    private void sortEvents(List<? extends WeekViewEvent> events) {
        // Orders by start time ascending, then by end time ascending for equal starts; events
        // equal on both keep their relative order.
        Collections.sort(events, new Comparator<WeekViewEvent>() {
            @Override
            public int compare(WeekViewEvent event1, WeekViewEvent event2) {
                long start1 = event1.getStartTime().getTimeInMillis();
                long start2 = event2.getStartTime().getTimeInMillis();
                int comparator = start1 > start2 ? 1 : (start1 < start2 ? -1 : 0);
                if (comparator == 0) {
                    long end1 = event1.getEndTime().getTimeInMillis();
                    long end2 = event2.getEndTime().getTimeInMillis();
                    comparator = end1 > end2 ? 1 : (end1 < end2 ? -1 : 0);
                }
                return comparator;
            }
        });
    }

    /** 头部事件 */
    public static class Plan {
        String name;

        public Plan(String name) {
            this.name = name;
        }
    }

    /**
     * Replaces any previous listener; passing null turns off tap reporting.
     */
    public void setOnEventClickListener(EventClickListener eventClickListener) {
        mEventClickListener = eventClickListener;
    }

    public interface EventClickListener {
        /**
         * Receives the caller's original event object and the pixel rectangle it was last drawn
         * in.
         */
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    /**
     * Per-event layout record: top and bottom in minutes of the day, left and width as fractions
     * of the event area, and rectF as the pixel rectangle from the last draw.
     */
    private class EventRect {
        // 原始的Event类：包含时间信息
        public WeekViewEvent originalEvent;
        public WeekViewEvent event;

        // 需要绘制事件的RectF位置 top bottom
        public float top;
        public float bottom;

        // 需要绘制事件的RectF位置 left right
        public float left;
        public float width;

        // 用于 点击时间点的判断
        public RectF rectF;

        /**
         * The argument order is event first, then originalEvent, the reverse of the field order.
         */
        public EventRect(WeekViewEvent event, WeekViewEvent originalEvent, RectF rectF) {
            this.originalEvent = originalEvent;
            this.event = event;
            this.rectF = rectF;
        }
    }

    GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture so the detector goes on to deliver
            // onSingleTapConfirmed.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // 查看图形是否选中
            if (mEventRects != null && mEventClickListener != null) {
                // Searched on a reversed copy, so the later-drawn block, which is on top, wins
                // when rectangles overlap.
                List<EventRect> reversedEventRects = new ArrayList<>(mEventRects);
                Collections.reverse(reversedEventRects);
                for (EventRect event : reversedEventRects) {
                    if (event.rectF != null && e.getX() > event.rectF.left && e.getX() < event.rectF.right &&
                            e.getY() > event.rectF.top && e.getY() < event.rectF.bottom) {
                        // Only the first matching block is reported, with a click sound, and the
                        // search ends.
                        mEventClickListener.onEventClick(event.originalEvent, event.rectF);
                        playSoundEffect(SoundEffectConstants.CLICK);
                        return super.onSingleTapConfirmed(e);
                    }
                }
            }
            // Header rows are checked only when no body event was hit.
            if (mHeadEventRectList != null && mEventClickListener != null) {
                List<EventRect> reversedEventRects = mHeadEventRectList;
                Collections.reverse(reversedEventRects);
                for (EventRect event : reversedEventRects) {
                    if (event.rectF != null && e.getX() > event.rectF.left && e.getX() < event.rectF.right &&
                            e.getY() > event.rectF.top && e.getY() < event.rectF.bottom) {
                        mEventClickListener.onEventClick(event.originalEvent, event.rectF);
                        playSoundEffect(SoundEffectConstants.CLICK);
                        return super.onSingleTapConfirmed(e);
                    }
                }
            }

            // Returned when nothing was hit or no listener is set.
            return super.onSingleTapConfirmed(e);
        }
    };
}
