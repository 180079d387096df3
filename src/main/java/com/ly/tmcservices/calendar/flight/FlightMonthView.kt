/*
 * Draws each day cell of a multi-select flight calendar month view. init sets up fixed paints, and
 * onPreviewHook sets values that depend on the cell size. onDrawSelected joins selected days into
 * a band. onDrawScheme puts a dot in the cell centre. onDrawText draws today's grey circle, the
 * tip badge, the day number and the lunar or solar-term line. The text paints are inherited fields
 * shared by every cell, so onDrawText resets their colours on each call before it picks one.
 */
package com.ly.tmcservices.calendar.flight

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MultiMonthView
import com.ly.tmcservices.R
import kotlin.math.min

/**
 * 月视图
 */
class FlightMonthView(context: Context) : MultiMonthView(context) {

    /**
     * Gets its text size in onPreviewHook, which copies it from the current-month lunar paint; it
     * only takes a colour in init.
     */
    private val mSolarTermTextPaint = Paint() //节气
    private val mTipsTextPaint = Paint()
    private val mSchemeBasicPaint = Paint()
    /**
     * Set in onPreviewHook to 40% of the smaller cell side and stays 0 before then; for example, a
     * 100x80 cell gives 32.
     */
    private var mCircleRadius: Float = 0F
    private var mTipsPadding: Float = 0F
    // 当前日期
    private val mCurrentCirclePaint = Paint()
    /** 圆点的半径  */
    private var mTipsCircleRadius: Float = 0F
    private var mSchemeBaseLine = 0F


    init {
        // dipToPx keeps the 0.5 as a fraction, so 8dp at density 2 gives 16.5px.
        mTipsTextPaint.textSize = dipToPx(context,8F)
        mTipsTextPaint.color = resources.getColor(R.color.colorAccent)
        mTipsTextPaint.isAntiAlias = true
        mTipsTextPaint.isFakeBoldText = true

        mSolarTermTextPaint.color = resources.getColor(R.color.colorPrimaryDark)
        mSolarTermTextPaint.isAntiAlias = true
        mSolarTermTextPaint.textAlign = Paint.Align.CENTER

        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mSchemeBasicPaint.color = Color.WHITE

        mCurrentCirclePaint.isAntiAlias = true
        mCurrentCirclePaint.style = Paint.Style.FILL
        mCurrentCirclePaint.color = Color.LTGRAY

        mTipsCircleRadius = dipToPx(context,7F)
        val fontMetrics = mSchemeBasicPaint.fontMetrics
        val height = fontMetrics.bottom - fontMetrics.top
        // Baseline offset of the tip text below the cell top plus padding: the circle radius, less
        // the descent, plus half the line height, plus 1dp. The metrics come from
        // mSchemeBasicPaint's text size, not mTipsTextPaint's 8dp size.
        mSchemeBaseLine = mTipsCircleRadius - fontMetrics.descent + height / 2 + dipToPx(context,1F)

        // blur not support hardware acceleration
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
        // SOLID blur draws the shape as usual and adds a 16px glow outside it.
        mSelectedPaint.maskFilter = BlurMaskFilter(16F, BlurMaskFilter.Blur.SOLID)
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint)
        mSchemeBasicPaint.maskFilter = BlurMaskFilter(16F, BlurMaskFilter.Blur.SOLID)
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 without rounding; for example, 7dp at
     * density 3 returns 21.5.
     */
    private fun dipToPx(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return  dpValue * scale + 0.5F
    }

    /**
     * 绘制标记的事件日志
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param isSelected 是否选中
     */
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2F
        val cy = y + mItemHeight / 2F
        // Draws a dot of the tip-circle radius in the cell centre with the inherited scheme paint;
        // calendar and isSelected are not read.
        canvas?.drawCircle(cx, cy, mTipsCircleRadius, mSchemePaint)
    }


    /**
     * Joins neighbouring selected days into one strip. A half-cell rectangle goes left when the
     * previous day is selected and right when the next one is, and a circle is drawn on top. A day
     * in the middle of a range therefore fills the whole width at a height of 2 × mCircleRadius.
     */
    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        // Returns false when there is no canvas, so nothing is drawn.
        if (canvas == null) return false
        val cx = x + mItemWidth / 2F
        val cy = y + mItemHeight / 2F
        // Both branches draw the same right half and circle; they differ only in the left half.
        if (isSelectedPre) {
            canvas.drawRect(x.toFloat(), cy - mCircleRadius, cx, cy + mCircleRadius, mSelectedPaint)
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mCircleRadius, (x + mItemWidth).toFloat(), cy + mCircleRadius, mSelectedPaint)
            }
            canvas.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
        } else {
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mCircleRadius, (x + mItemWidth).toFloat(), cy + mCircleRadius, mSelectedPaint)
            }
            canvas.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
        }
        return true
    }


    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        canvas ?: return
        calendar ?: return

        val cx = x + mItemWidth / 2F
        // 中心点Y轴坐标
        val centerY = y.toFloat() + mItemHeight / 2F
        // 原始Y轴坐标
        val sourceY = y.toFloat() - mItemHeight / 6F
        // 农历文字Y轴坐标
        val centerOffsetLunarY = y.toFloat() + mTextBaseLine + mItemHeight / 10
        // 原始Y轴坐标增加偏移量
        val sourceOffsetY = sourceY + mTextBaseLine

        // 绘制当前日期圆提示
        if (calendar.isCurrentDay && !isSelected) {
            // Skipped for a selected today, so only the selection shapes show for that cell.
            canvas.drawCircle(cx, centerY, mCircleRadius, mCurrentCirclePaint)
        }

        // 绘制提示语
        if (hasScheme) {
            // The centre sits half a radius in from the right padding edge, so the circle reaches
            // half a radius past that edge.
            val cxTipsCircle =
                x + mItemWidth.toFloat() - mTipsPadding - mTipsCircleRadius / 2
            val cyTipsCircle = mTipsPadding + y.toFloat() + mTipsCircleRadius
            canvas.drawCircle(cxTipsCircle, cyTipsCircle, mTipsCircleRadius, mSchemeBasicPaint)
            // The shared tip paint takes each day's schemeColor. The text is left-aligned and
            // starts one radius left of the right padding edge.
            mTipsTextPaint.color = calendar.schemeColor
            canvas.drawText(
                calendar.scheme,
                x + mItemWidth - mTipsPadding - mTipsCircleRadius,
                y + mTipsPadding + mSchemeBaseLine,
                mTipsTextPaint
            )
        }

        /**
         * 动态设置日期画笔和农历画笔的颜色
         */
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            // These paints are shared by all cells, so both branches set all six of them on every
            // call. Otherwise a weekend colour would carry over to the next cell.
            mCurMonthTextPaint.color = resources.getColor(R.color.colorPrimary)
            mCurMonthLunarTextPaint.color = resources.getColor(R.color.colorPrimary)
            mSchemeTextPaint.color = resources.getColor(R.color.colorPrimary)
            mSchemeLunarTextPaint.color = resources.getColor(R.color.colorPrimary)
            mOtherMonthLunarTextPaint.color = resources.getColor(R.color.colorPrimary)
            mOtherMonthTextPaint.color = resources.getColor(R.color.colorPrimary)
        } else {
            mCurMonthTextPaint.color = resources.getColor(R.color.colorTitleBlack)
            mCurMonthLunarTextPaint.color = resources.getColor(R.color.colorSubTitleBlack)
            mSchemeTextPaint.color = resources.getColor(R.color.colorTitleBlack)
            mSchemeLunarTextPaint.color = resources.getColor(R.color.colorSubTitleBlack)
            mOtherMonthTextPaint.color = resources.getColor(R.color.colorHintGrey)
            mOtherMonthLunarTextPaint.color = resources.getColor(R.color.colorHintGrey)
        }
        // 如果日期不可点击则置灰色
        if (!isInRange(calendar)) {
            // Applied after the weekend choice, so out-of-range days are light grey whatever their
            // weekday.
            mCurMonthTextPaint.color = Color.LTGRAY
            mCurMonthLunarTextPaint.color = Color.LTGRAY
            mSchemeTextPaint.color = Color.LTGRAY
            mSchemeLunarTextPaint.color = Color.LTGRAY
            mOtherMonthLunarTextPaint.color = Color.LTGRAY
            mOtherMonthTextPaint.color = Color.LTGRAY
        }
        val isInRange = isInRange(calendar)
        val isEnable = !onCalendarIntercept(calendar)
        // Today always uses mCurDayTextPaint, even when out of range or intercepted. Any other day
        // outside the month or range, or intercepted, uses mOtherMonthTextPaint.
        val textPaint =
            if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth && isInRange && isEnable) mCurMonthTextPaint else mOtherMonthTextPaint

        // Selection comes first, then scheme, then the plain cell; only one branch draws.
        if (isSelected) {
            canvas.drawText(
                calendar.day.toString(),
                cx,
                sourceOffsetY,
                mSelectTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx,
                centerOffsetLunarY,
                mSelectedLunarTextPaint
            )
        } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(),
                cx,
                sourceOffsetY,
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
            // A non-empty solarTerm changes only the paint; the text drawn is still
            // calendar.lunar.
            canvas.drawText(
                calendar.lunar,
                cx,
                centerOffsetLunarY,
                if (TextUtils.isEmpty(calendar.solarTerm)) mSchemeLunarTextPaint else mSolarTermTextPaint
            )
        } else {
            canvas.drawText(calendar.day.toString(), cx, sourceOffsetY, textPaint)
            // Interception is not checked here: today gets its own lunar paint, current-month days
            // get the lunar or solar-term paint, and other days get the other-month lunar paint.
            val lunarTextPaint =
                if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (calendar.isCurrentMonth) if (TextUtils.isEmpty(
                        calendar.solarTerm
                    )
                ) mCurMonthLunarTextPaint else mSolarTermTextPaint else mOtherMonthLunarTextPaint
            canvas.drawText(calendar.lunar, cx, centerOffsetLunarY, lunarTextPaint)
        }
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // Depends on mItemWidth and mItemHeight, so it is computed here rather than in init.
        mCircleRadius = min(mItemWidth, mItemHeight) * 0.4F
        mTipsPadding = dipToPx(context,3F)
        mSelectedPaint.color = resources.getColor(R.color.colorAccent)
        // Today's number and lunar text use the same accent colour as the selection paint.
        mCurDayTextPaint.color = resources.getColor(R.color.colorAccent)
        mCurDayLunarTextPaint.color = mCurDayTextPaint.color
    }

}
