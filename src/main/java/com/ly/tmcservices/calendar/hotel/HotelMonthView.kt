/*
 * Draws each day cell of a range-selection month grid for a hotel calendar by overriding
 * RangeMonthView's drawing hooks. The init block and onPreviewHook set up paints and sizes.
 * onDrawSelected paints the highlight band that links selected days, onDrawScheme draws a centered
 * dot, and onDrawText draws the today circle, the corner badge and the day and lunar text. The
 * base class's text paints are mutable and shared by all cells, so onDrawText re-colors them on
 * every call before choosing one.
 */
package com.ly.tmcservices.calendar.hotel

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.RangeMonthView
import com.ly.tmcservices.R

class HotelMonthView(context: Context) : RangeMonthView(context) {
    private val mSolarTermTextPaint = Paint()
    private val mTipsTextPaint = Paint()
    private val mSchemeBasicPaint = Paint()
    private val mCurrentCirclePaint = Paint()
    /**
     * Radius of the corner badge circle, 7dp converted to pixels in init.
     */
    private var mTipsCircleRadius = 0f
    /**
     * Baseline offset of the badge text, measured from the cell top plus mTipsPadding.
     */
    private var mSchemeBaseLine = 0f
    /**
     * Radius used for the selection band, the selection circle and the today circle; set in
     * onPreviewHook from the cell size.
     */
    private var mCircleRadius = 0f
    private var mTipsPadding = 0f

    /**
     * dp转为px
     */
    private fun dipToPx(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // The 0.5f rounding offset is added but the result stays a Float, so the value is half a
        // pixel larger than the exact size; at density 2, 3dp gives 6.5.
        return dpValue * scale + 0.5f
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        // Copied here from the base lunar paint, so a solar term drawn in the lunar row has the
        // same size as ordinary lunar text.
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // 40% of the shorter cell side; a 100x80 cell gives a radius of 32, so a circle 64 pixels
        // across fits inside the 80-pixel height.
        mCircleRadius = Math.min(mItemWidth, mItemHeight) * 0.4f
        mTipsPadding = dipToPx(context, 3.0f)
        mSelectedPaint.color = resources.getColor(R.color.colorAccent)
        mCurDayTextPaint.color = resources.getColor(R.color.colorAccent)
        // Today's lunar text follows the accent color just given to today's day number.
        mCurDayLunarTextPaint.color = mCurDayTextPaint.color
    }

    /**
     * 事件标记的画笔初始化
     */
    init {
        mTipsTextPaint.textSize = dipToPx(context, 8f)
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
        mTipsCircleRadius = dipToPx(this.context, 7f)
        val fontMetrics = mSchemeBasicPaint.fontMetrics
        // Badge radius minus the font descent, plus half the font box height, plus 1dp, so the
        // text baseline falls inside the badge circle.
        mSchemeBaseLine = mTipsCircleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dipToPx(
            this.context,
            1f
        )

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint) //关闭硬件加速，兼容分层
        // A SOLID blur fills the shape and adds a 16-pixel glow outside it, and Android only draws
        // this blur on a software layer.
        mSelectedPaint.maskFilter = BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID)

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint)
        // The badge circles drawn with this paint get the same glow.
        mSchemeBasicPaint.maskFilter = BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID)
    }

    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2.0f
        val cy = y + mItemHeight / 2.0f
        // Uses the base class's mSchemePaint at badge size; a null canvas draws nothing.
        canvas?.drawCircle(cx, cy, mTipsCircleRadius, mSchemePaint)
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelectedPre: Boolean,
        isSelectedNext: Boolean
    ): Boolean {
        // With no canvas, nothing is drawn and the result is still false.
        if (null == canvas) return false
        val cx = x + mItemWidth / 2.0f
        val cy = y + mItemHeight / 2.0f

        // There are four cases. When both neighbors are selected, a full-width band is drawn. When
        // only the previous day is selected, a band runs from the left edge to the center and ends
        // in a round cap. When only the next day is selected, a band runs from the center to the
        // right edge and starts in a round cap. A lone day gets just a circle. With y=0, height 80
        // and radius 32, the band spans y 8 to 72.
        if (isSelectedPre) {
            if (isSelectedNext) {
                canvas.drawRect(
                    x.toFloat(),
                    cy - mCircleRadius,
                    (x + mItemWidth).toFloat(),
                    cy + mCircleRadius,
                    mSelectedPaint
                )
            } else {
                canvas.drawRect(
                    x.toFloat(),
                    cy - mCircleRadius,
                    cx,
                    cy + mCircleRadius,
                    mSelectedPaint
                )
                canvas.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
            }
        } else {
            if (isSelectedNext) {
                canvas.drawRect(
                    cx,
                    cy - mCircleRadius,
                    (x + mItemWidth).toFloat(),
                    cy + mCircleRadius,
                    mSelectedPaint
                )
            }
            canvas.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
        }

        return false
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (null == canvas || null == calendar) return
        val cx = x + mItemWidth / 2.0f
        // The day number baseline is mTextBaseLine + top, so it sits one sixth of the cell height
        // above the base baseline; a 90-pixel cell moves it up 15 pixels.
        val top = y - mItemHeight / 6.0f
        val bottom = y + mTextBaseLine
        //优先画当天圆圈
        if (calendar.isCurrentDay && !isSelected) {
            // This circle is skipped for a selected today, where the selection circle already
            // fills the cell. It is drawn before the text so the text stays on top.
            canvas.drawCircle(cx, y + mItemHeight / 2.0f, mCircleRadius, mCurrentCirclePaint)
        }

        //画事件标记
        if (hasScheme) {
            //计算右上角
            val x1 = (x + mItemWidth).toFloat() - mTipsPadding - mTipsCircleRadius / 2
            // Badge center, inset from the top-right corner by the padding. The x position is only
            // half a radius in from the padding.
            val y1 = y + mTipsPadding + mTipsCircleRadius
            canvas.drawCircle(x1, y1, mTipsCircleRadius, mSchemeBasicPaint)
            // The badge circle stays white, and the badge text takes each day's own scheme color.
            mTipsTextPaint.color = calendar.schemeColor
            canvas.drawText(
                calendar.scheme, (x + mItemWidth).toFloat() - mTipsPadding - mTipsCircleRadius,
                y + mTipsPadding + mSchemeBaseLine, mTipsTextPaint
            )
        }


        //画公共的赋值
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            // Every call sets all six paints, in this branch or in the else branch, so a weekend
            // color never carries over to the next cell.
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
        // This comes after the weekend choice, so an out-of-range day is grey even on a weekend.
        if (!isInRange(calendar)) {
            mCurMonthTextPaint.color = Color.LTGRAY
            mCurMonthLunarTextPaint.color = Color.LTGRAY
            mSchemeTextPaint.color = Color.LTGRAY
            mSchemeLunarTextPaint.color = Color.LTGRAY
            mOtherMonthLunarTextPaint.color = Color.LTGRAY
            mOtherMonthTextPaint.color = Color.LTGRAY
        }
        val isInRange = isInRange(calendar)
        // A day is available when the intercept check does not reject it.
        val isAvailableDate: Boolean = !onCalendarIntercept(calendar)
        val isMonth: Boolean = calendar.isCurrentMonth
        val baselineY = mTextBaseLine + top
        val baselineSolar = bottom
        //先画选中状态
        if (isSelected) {
            // Selected has first priority, then scheme, then plain. In the plain branch, today's
            // paints win. A day outside the month or range, or one that is intercepted, uses the
            // other-month paint. The lunar row uses the solar-term paint only for days in the
            // current month.
            canvas.drawText(
                calendar.day.toString(),
                cx,
                baselineY,
                mSelectTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx,
                baselineSolar + mItemHeight / 10,
                mSelectedLunarTextPaint
            )
        } else if (hasScheme) {
            // Days with a scheme use the scheme paint only in the current month; availability and
            // range are not checked here.
            canvas.drawText(calendar.day.toString(),
                cx,
                baselineY,
                if (isMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
            // Here the solar-term paint is used whenever a solar term exists, whether or not the
            // day is in the current month. The lunar row sits at bottom plus mItemHeight / 10, and
            // this division drops the remainder, so a 95-pixel cell adds 9.
            canvas.drawText(
                calendar.lunar,
                cx,
                baselineSolar + mItemHeight / 10,
                if (TextUtils.isEmpty(calendar.solarTerm)) mSchemeLunarTextPaint else mSolarTermTextPaint
            )
        } else {

            //画日期
            canvas.drawText(
                calendar.day.toString(),
                cx,
                baselineY,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (isMonth && isInRange && isAvailableDate) mCurMonthTextPaint else mOtherMonthTextPaint
            )
            //画农历
            canvas.drawText(
                calendar.lunar,
                cx,
                baselineSolar + mItemHeight / 10,
                if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (calendar.isCurrentMonth) if (!TextUtils.isEmpty(
                        calendar.solarTerm
                    )
                ) mSolarTermTextPaint else mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
            )
        }
    }
}
