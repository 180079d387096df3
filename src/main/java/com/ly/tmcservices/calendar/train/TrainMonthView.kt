/*
 * Draws each day cell of a month grid for the calendar library's MonthView. init and onPreviewHook
 * size and color the paints, including sizes derived from the cell dimensions, before drawing
 * starts. onDrawSelected paints the selection disc. onDrawText then draws a grey disc for today, a
 * small scheme badge, the day number and the lunar line. The inherited text paints are shared by
 * all cells and recolored on each onDrawText call, so the order of the recoloring steps decides
 * the final color.
 */
package com.ly.tmcservices.calendar.train

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.ly.tmcservices.R
import kotlin.math.min

class TrainMonthView constructor(
    context: Context
) : MonthView(context) {
    /**
     * 日期选择的圆形半径
     */
    private var mCircleRadius = 0f
    private val mSolarTermTextPaint = Paint()
    private val mTipsTextPaint = Paint()
    private val mSchemeBasicPaint = Paint()
    private val mCurrentCirclePaint = Paint()
    private var mTipsPadding = 0f
    private var mTipsCircleRadius = 0f
    private var mSchemeBaseLine = 0f   //圆形背景文本基线

    /**
     * Adds 0.5 but keeps the fraction, so with density 2, 8dp gives 16.5 rather than a rounded 17.
     */
    private fun dipToPx(context: Context, dpValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    init {
        mTipsTextPaint.apply {
            textSize = dipToPx(context, 8f)
            color = resources.getColor(R.color.colorAccent)
            isAntiAlias = true
            isFakeBoldText = true
        }

        mSolarTermTextPaint.apply {
            color = resources.getColor(R.color.colorPrimaryDark)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        mSchemeBasicPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            color = Color.WHITE
        }

        mCurrentCirclePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.LTGRAY
        }
        mTipsCircleRadius = dipToPx(context, 7f)
        val metrics = mSchemeBasicPaint.fontMetrics
        // Badge text baseline offset from the cell top, taken from mSchemeBasicPaint's metrics at
        // its default text size, plus the badge radius and 1dp.
        mSchemeBaseLine =
            mTipsCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(
                context,
                1f
            )
        // The blur mask filters are set together with a software layer on this view; the second
        // setLayerType call replaces the layer paint given by the first.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
        mSelectedPaint.maskFilter =
            BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID)
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint)
        mSchemeBasicPaint.maskFilter =
            BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID)
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // Radius of the selection and today discs; for a 100×80 cell this gives 0.4 × 80 = 32.
        mCircleRadius = min(mItemWidth, mItemHeight) * 0.4f
        mTipsPadding = dipToPx(context, 3f)
        mSelectedPaint.color = resources.getColor(R.color.colorAccent)
        mCurDayTextPaint.color = resources.getColor(R.color.colorAccent)
        mCurDayLunarTextPaint.color = mCurDayTextPaint.color
    }

    /**
     * Left empty because onDrawText draws the scheme badge itself.
     */
    override fun onDrawScheme(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int
    ) {
    }

    override fun onDrawSelected(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        canvas?.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
        // Returning true reports to MonthView that the selected background was drawn.
        return true
    }

    override fun onDrawText(
        canvas: Canvas?,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        if (canvas == null || calendar == null) return
        val cx = x + mItemWidth / 2f
        val top = y.toFloat()
        val cy = y + mItemHeight / 2f
        // Day numbers sit a sixth of the cell above y, while the lunar line below uses the Int
        // division mItemHeight / 10, so a 65px cell places it 6px (not 6.5px) below the top.
        val mCurTop = y - mItemHeight / 6f

        // Today gets a grey disc only when it isn't selected, so it doesn't cover the accent
        // selection disc.
        if (calendar.isCurrentDay && !isSelected)
            canvas.drawCircle(cx, cy, mCircleRadius, mCurrentCirclePaint)

        if (hasScheme) {
            val preRight = x + mItemWidth - mTipsPadding
            val tipsBottom = top + mTipsPadding + mTipsCircleRadius
            // The badge disc is centred half a radius in from the right padding edge, and its text
            // starts a full radius in; mTipsTextPaint keeps its default alignment, so the text
            // grows rightward from that x.
            canvas.drawCircle(preRight - mTipsCircleRadius / 2, tipsBottom, mTipsCircleRadius, mSchemeBasicPaint)
            mTipsTextPaint.color = calendar.schemeColor
            canvas.drawText(calendar.scheme,
                x + mItemWidth - mTipsPadding - mTipsCircleRadius,
                top + mTipsPadding + mSchemeBaseLine,
                mTipsTextPaint)
        }

        // Each call resets all six shared paints, because the color set for the previous cell
        // would otherwise remain; weekend days are tinted only in the current month.
        if (calendar.isWeekend && calendar.isCurrentMonth) {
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

        // Runs after the weekend/normal step so out-of-range days always end up light grey,
        // whichever branch ran.
        if (!isInRange(calendar)) {
            mCurMonthTextPaint.color = Color.LTGRAY
            mCurMonthLunarTextPaint.color = Color.LTGRAY
            mSchemeTextPaint.color = Color.LTGRAY
            mSchemeLunarTextPaint.color = Color.LTGRAY
            mOtherMonthLunarTextPaint.color = Color.LTGRAY
            mOtherMonthTextPaint.color = Color.LTGRAY
        }

        // Selected cells use the select paints whatever the range or weekend state, so the
        // recoloring above has no effect on them.
        if (isSelected) {

            canvas.drawText(
                calendar.day.toString(), cx, mCurTop + mTextBaseLine, mSelectTextPaint
            )

            canvas.drawText(
                calendar.lunar, cx, top + mItemHeight / 10 + mTextBaseLine, mSelectedLunarTextPaint
            )

        } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(),
                cx,
                mCurTop + mTextBaseLine,
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx,
                top + mItemHeight / 10 + mTextBaseLine,
                if (!TextUtils.isEmpty(calendar.solarTerm)) mSolarTermTextPaint else mSchemeLunarTextPaint
            )
        } else {
            canvas.drawText(
                calendar.day.toString(),
                cx,
                mCurTop + mTextBaseLine,
                when {
                    // Today takes precedence over the current-month check, so today's number keeps
                    // the accent color.
                    calendar.isCurrentDay -> mCurDayTextPaint
                    calendar.isCurrentMonth -> mCurMonthTextPaint
                    else -> mOtherMonthTextPaint
                }
            )

            canvas.drawText(
                calendar.lunar,
                cx,
                top + mItemHeight / 10 + mTextBaseLine,
                when {
                    calendar.isCurrentDay -> mCurDayLunarTextPaint
                    // The solar-term highlight applies only to current-month days that aren't
                    // today; days of other months always use the other-month lunar paint.
                    calendar.isCurrentMonth -> if (!TextUtils.isEmpty(calendar.solarTerm)) mSolarTermTextPaint else mCurMonthLunarTextPaint
                    else -> mOtherMonthLunarTextPaint
                }
            )
        }
    }
}
