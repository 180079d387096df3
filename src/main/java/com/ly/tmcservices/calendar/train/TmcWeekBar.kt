/*
 * Renders the week-header row of the calendar as white-backed text cells inflated from a layout,
 * and keeps one of those cells marked as selected. onWeekStartChange relabels every child for the
 * chosen first weekday through getWeekString. onDateSelected clears the cell remembered in
 * mPreSelectedIndex and then marks the cell for the new date, so the two calls share that index.
 */
package com.ly.tmcservices.calendar.train

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.ly.tmcservices.R

class TmcWeekBar(
    context: Context,
) : WeekBar(context) {
    /**
     * Child index of the currently selected cell; it starts at 0, so the first selection clears
     * child 0.
     */
    private var mPreSelectedIndex: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.tmc_week_bar, this, true)
        setBackgroundColor(Color.WHITE)
    }

    /**
     * 根据index获取对应的星期字符串
     */
    private fun getWeekString(
        index: Int,
        weekStart: Int,
    ): String {
        val chineseStringArray = context.resources.getStringArray(R.array.chinese_week_string_array)
        // With weekStart 1 the index maps straight through; with 2, index 0 maps to array[1] and
        // index 6 wraps to array[0]; with any other value, index 0 maps to array[6] and index 3 to
        // array[2].
        return when (weekStart) {
            1 -> {
                chineseStringArray[index]
            }
            2 -> {
                val dayIndex = if (index == 6) 0 else index + 1
                chineseStringArray[dayIndex]
            }
            else -> {
                val dayIndex = if (index == 0) 6 else index - 1
                chineseStringArray[dayIndex]
            }
        }
    }

    override fun onDateSelected(
        calendar: Calendar?,
        weekStart: Int,
        isClick: Boolean,
    ) {
        val preSelectedView = getChildAt(mPreSelectedIndex)
        preSelectedView.isSelected = false
        // A null calendar throws here, after the previous cell has already been cleared.
        val selectedIndex = getViewIndexByCalendar(calendar ?: throw NullPointerException(), weekStart)
        val selectedView = getChildAt(selectedIndex)
        selectedView.isSelected = true
        mPreSelectedIndex = selectedIndex
    }

    override fun onWeekStartChange(weekStart: Int) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            (child as TextView).text = getWeekString(i, weekStart)
        }
    }
}
