/*
 * Builds and shows an alert dialog with a date picker stacked above a 24-hour time picker. The
 * date range is fixed when the dialog is constructed. The positive button merges both pickers into
 * one Calendar time for the listener.
 */
package core.kit.app.widgets.picker

import android.app.Activity
import android.app.AlertDialog
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Picks a day and time from now to [days] days ahead and hands it to the listener; shown as soon as
 * it is made.
 */
class DatePickerDialog(activity: Activity, private val listener: OnTimeSelectListener, days: Int) {
    private val datePicker = DatePicker(activity)
    private val timePicker = TimePicker(activity)

    init {
        val now = System.currentTimeMillis()
        // The lower bound is one second before construction time, which keeps today as the
        // earliest selectable day.
        datePicker.minDate = now - 1000
        // The Long factor prevents int overflow: 30 days gives 2,592,000,000 ms, which is above
        // Int.MAX_VALUE.
        datePicker.maxDate = now + days * 24L * 3600 * 1000
        timePicker.setIs24HourView(true)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            addView(timePicker)
        }
        AlertDialog.Builder(activity)
            .setView(content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val picked = Calendar.getInstance()
                // Seconds are set to zero, but milliseconds keep whatever getInstance read from
                // the clock.
                picked.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
                listener.onTimeSelect(picked.time, content)
            }
            .show()
    }
}
