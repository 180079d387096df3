/*
 * Draws one calendar month as a grid of day cells, each with a day number over a lunar or
 * solar-term line, a circle for the selected day or today, and a small corner badge showing the
 * day's scheme text. The init block sets fixed paint styles, and onPreviewHook sizes the circle
 * and padding from the cell dimensions and sets accent colors. The base view then calls the draw
 * overrides for each cell. onDrawText rewrites the colors of the base class's shared text paints
 * on every call, so each cell's colors depend only on that cell.
 */
package com.ly.tmcservices.calendar.flight

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.ly.tmcservices.R

class SingleFlightMonthView(context: Context) : MonthView(context) {
    private val mSolarTermTextPaint: Paint = Paint()
    private val mTipsTextPaint: Paint = Paint()
    private val mSchemeBasicPaint: Paint = Paint()
    private val mCurrentCirclePaint: Paint = Paint()
    private var mCircleRadius = 0f
    private var mTipsPadding = 0f
    private var mTipsCircleRadius = 0f
    private var mSchemeBaseLine = 0f

    /**
     * Adding 0.5 rounds only when the result is converted to an integer; here the Float is kept,
     * so it is half a pixel larger. For example, 3dp at density 2 gives 6.5.
     */
    private fun dipToPx(context: Context, dpValue: Float): Float {
        val scale: Float = context.resources.displayMetrics.density
        return dpValue * scale + 0.5f
    }

    override fun onPreviewHook() {
        super.onPreviewHook()
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // The radius is 0.4 of the cell's shorter side, so the circle spans 80% of the cell. A
        // 100x80 cell gives a radius of 32.
        mCircleRadius = Math.min(mItemWidth, mItemHeight) * 0.4f
        mTipsPadding = dipToPx(context, 3f)

        mSelectedPaint!!.color = resources.getColor(R.color.colorAccent)
        mCurDayTextPaint.color = resources.getColor(R.color.colorAccent)
        // This copies the day paint's color, so it must run after the line above.
        mCurDayLunarTextPaint.color = mCurDayTextPaint.color
    }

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

        mTipsCircleRadius = dipToPx(getContext(), 7f)
        val calendar: Paint.FontMetrics = mSchemeBasicPaint.fontMetrics
        // This is the offset from the badge's top to the text baseline: radius minus descent, plus
        // half the full font height, plus 1dp. The metrics come from mSchemeBasicPaint, not from
        // mTipsTextPaint.
        mSchemeBaseLine = mTipsCircleRadius - calendar.descent + (calendar.bottom - calendar.top) / 2 + dipToPx(getContext(), 1f)

        // Mask filters such as BlurMaskFilter are not drawn under hardware acceleration, so a
        // software layer is set before each glow. SOLID keeps the shape opaque and adds a 16px
        // halo outside it.
        setLayerType(LAYER_TYPE_SOFTWARE, mSelectedPaint)
        mSelectedPaint!!.setMaskFilter(BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID))
        setLayerType(LAYER_TYPE_SOFTWARE, mSchemeBasicPaint)
        mSchemeBasicPaint.setMaskFilter(BlurMaskFilter(16f, BlurMaskFilter.Blur.SOLID))
    }

    //绘制标记
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        // This draws a badge-sized dot at the cell's centre with the base class's scheme paint.
        canvas?.drawCircle(cx, cy, mTipsCircleRadius, mSchemePaint)
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        canvas?.drawCircle(cx, cy, mCircleRadius, mSelectedPaint)
        return true
    }

    override fun onDrawText(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        if (canvas == null || calendar == null) return

        val cx = x + mItemWidth / 2f
        // The day number is drawn from a sixth of the cell height above y. The lunar line sits at
        // baseLine plus a tenth of the height.
        val top = y - mItemHeight / 6f
        val baseLine = y + mTextBaseLine
        val selectedY = y + mItemHeight / 2f

        // A selected day already has its circle from onDrawSelected, so the grey today circle is
        // skipped for it.
        if (calendar.isCurrentDay && !isSelected) {
            canvas.drawCircle(cx, selectedY, mCircleRadius, mCurrentCirclePaint)
        }
        if (hasScheme) {
            // With width 100, padding 3 and radius 7, the badge centre x is 93.5 and the text
            // starts at x 90.
            canvas.drawCircle(
                x + mItemWidth - mTipsPadding - mTipsCircleRadius / 2,
                y + mTipsPadding + mTipsCircleRadius, mTipsCircleRadius, mSchemeBasicPaint
            )
            // The shared tips paint takes each day's schemeColor before its text is drawn.
            mTipsTextPaint.color = calendar.schemeColor
            canvas.drawText(
                calendar.scheme, x + mItemWidth - mTipsPadding - mTipsCircleRadius,
                y + mTipsPadding + mSchemeBaseLine, mTipsTextPaint
            )
        }
        // Because these paints are shared, both branches set every color. A weekend day in the
        // current month gets the primary color; any other day gets the default colors.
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

        // This runs after the branch above, so out-of-range days turn grey whatever the weekend
        // choice was.
        if (!isInRange(calendar)) {
            mCurMonthTextPaint.color = Color.LTGRAY
            mCurMonthLunarTextPaint.color = Color.LTGRAY
            mSchemeTextPaint.color = Color.LTGRAY
            mSchemeLunarTextPaint.color = Color.LTGRAY
            mOtherMonthLunarTextPaint.color = Color.LTGRAY
            mOtherMonthTextPaint.color = Color.LTGRAY
        }

        val isInRange = isInRange(calendar)
        val isEnable = !onCalendarIntercept(calendar)
        // Today keeps its own paint even if it is out of range or intercepted. Other days use the
        // current-month paint only when they are in the month, in range and not intercepted.
        val textPaint = when {
            calendar.isCurrentDay -> mCurDayTextPaint
            calendar.isCurrentMonth && isInRange && isEnable -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        }

        if (isSelected) {
            canvas.drawText(
                calendar.day.toString(),
                cx,
                top + mTextBaseLine,
                mSelectTextPaint
            )
            canvas.drawText(
                calendar.getLunar(), cx, baseLine + mItemHeight / 10,
                mSelectedLunarTextPaint
            )
        } else if (hasScheme) {
            // Scheme days ignore textPaint. A scheme day outside the current month uses the
            // other-month paint.
            canvas.drawText(
                calendar.day.toString(), cx, top + mTextBaseLine,
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )

            // A non-empty solarTerm uses a paint whose size matches the current-month lunar paint,
            // as set in onPreviewHook.
            canvas.drawText(
                calendar.getLunar(), cx, baseLine + mItemHeight / 10,
                if (TextUtils.isEmpty(calendar.solarTerm)) mSchemeLunarTextPaint else mSolarTermTextPaint
            )

        } else {
            canvas.drawText(calendar.day.toString(), cx, top + mTextBaseLine, textPaint)
            // Today's lunar paint wins over a solar term. Other-month days never show the
            // solar-term paint.
            val lunarTextPaint = when {
                calendar.isCurrentDay -> mCurDayLunarTextPaint
                calendar.isCurrentMonth -> if (TextUtils.isEmpty(calendar.solarTerm)) mCurMonthLunarTextPaint else mSolarTermTextPaint
                else -> mOtherMonthLunarTextPaint
            }
            canvas.drawText(
                calendar.getLunar(), cx, baseLine + mItemHeight / 10,
                lunarTextPaint
            )
        }
    }
}
