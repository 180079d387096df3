package com.ly.tmcservices.widget.picker

import android.app.TimePickerDialog
import android.content.Context
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

/**
 * Picks a date (mode 3: a date, then a time of day) and hands it to the listener. The form given a
 * mode opens at once; the other opens on show().
 */
class DatePickerDialog @JvmOverloads constructor(
    private val context: Context,
    private val listener: OnTimeSelectListener,
    private val mode: Int = 0
) {

    init {
        if (mode != 0) {
            show()
        }
    }

    fun show() {
        val now = Calendar.getInstance()
        android.app.DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day, 0, 0, 0)
            if (mode == 3) {
                TimePickerDialog(context, { _, hour, minute ->
                    picked.set(Calendar.HOUR_OF_DAY, hour)
                    picked.set(Calendar.MINUTE, minute)
                    listener.onTimeSelect(picked.time, null)
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
            } else {
                listener.onTimeSelect(picked.time, null)
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }
}
