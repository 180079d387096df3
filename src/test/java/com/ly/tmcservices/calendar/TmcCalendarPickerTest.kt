package com.ly.tmcservices.calendar

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.haibin.calendarview.CalendarView
import com.ly.tmcservices.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The calendar pickers as the RN bridge and the flight search open them, a user tapping days. */
@RunWith(RobolectricTestRunner::class)
class TmcCalendarPickerTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun daysFromToday(days: Int): Calendar =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    private fun midnight(c: Calendar): Long = Calendar.getInstance().apply {
        clear(); set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis

    private fun sheetView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** swipes to the day's month (the header follows the shown month), then taps its cell */
    private fun tap(day: Calendar) {
        val calendarView = sheetView(R.id.calendar_picker) as CalendarView
        val month = calendarView.getChildAt(0)
        val year = sheetView(R.id.tv_year_calendar_picker) as AppCompatTextView
        val date = sheetView(R.id.tv_date_calendar_picker) as AppCompatTextView
        val first = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1) }
        val offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
        val rows = (offset + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7
        val target = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) + 1
        for (i in 0 until 30) {
            val shown = year.text.toString().toInt() * 12 + date.text.toString().substringBefore("月").toInt()
            if (shown == target) break
            month.layout(0, 0, 700, 600)
            if (shown < target) touch(month, 650f, 50f, 10f) else touch(month, 10f, 50f, 650f)
        }
        month.layout(0, 0, 700, rows * 100)
        val index = offset + day.get(Calendar.DAY_OF_MONTH) - 1
        val x = (index % 7) * 100 + 50f
        touch(month, x, (index / 7) * 100 + 50f, x)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, downX: Float, y: Float, upX: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, upX, y, 0))
    }

    @Test
    fun hotelCalendarAnswersTheStayWithinItsLimits() {
        val result = mutableListOf<Long>()
        val picker = TmcCalendarPicker(activity, 2).setHotelConfig(false)
            .setCallback(rangeCallback = object : TmcCalendarPicker.IRangeDateCallback {
                override fun onSelectedRange(startMillis: Long, endMillis: Long) {
                    result += listOf(startMillis, endMillis)
                }
            })
        picker.show()
        val checkIn = daysFromToday(3)
        // more than 21 nights is refused, the check-in day stays chosen
        tap(checkIn)
        tap(daysFromToday(3 + 25))
        assertTrue(result.isEmpty())
        // a day past the two months ahead is out of the calendar's range
        tap(daysFromToday(70))
        assertTrue(result.isEmpty())
        val checkOut = daysFromToday(5)
        tap(checkOut)
        assertEquals(listOf(midnight(checkIn), midnight(checkOut)), result)
    }

    @Test
    fun flightCalendarAnswersOneDayOrTheRoundTrip() {
        var single: Long? = null
        TmcCalendarPicker(activity, 4).setFlightConfig(true, "出发")
            .setCallback(object : TmcCalendarPicker.ISingleDateCallback {
                override fun onSelectedSingle(timeInMillis: Long) {
                    single = timeInMillis
                }
            }).show()
        val out = daysFromToday(10)
        tap(out)
        assertEquals(midnight(out), single)

        var trip: Pair<Long, Long>? = null
        TmcCalendarPicker(activity, 4).setFlightConfig(false, "往返")
            .setCallback(multiCallback = object : TmcCalendarPicker.IMultiDateCallback {
                override fun onSelectedMulti(startMillis: Long, endMillis: Long) {
                    trip = startMillis to endMillis
                }
            }).show()
        val back = daysFromToday(14)
        tap(out)
        assertNull(trip)
        tap(back)
        assertEquals(midnight(out) to midnight(back), trip)
    }

    @Test
    fun flightCalendarEndsAYearAhead() {
        var single: Long? = null
        TmcCalendarPicker(activity, 4).setFlightConfig(true, "出发")
            .setCallback(object : TmcCalendarPicker.ISingleDateCallback {
                override fun onSelectedSingle(timeInMillis: Long) {
                    single = timeInMillis
                }
            }).show()
        tap(Calendar.getInstance().apply { add(Calendar.YEAR, 1); add(Calendar.DAY_OF_MONTH, 1) })
        assertNull(single)
    }

    @Test
    fun trainCalendarOpensFifteenDaysPastTheSaleEnd() {
        var day: Long? = null
        val saleEnd = daysFromToday(30)
        TmcCalendarPicker(activity, 1)
            .setTrainSaleEndDate(saleEnd.get(Calendar.YEAR), saleEnd.get(Calendar.MONTH) + 1, saleEnd.get(Calendar.DAY_OF_MONTH))
            .setCallback(object : TmcCalendarPicker.ISingleDateCallback {
                override fun onSelectedSingle(timeInMillis: Long) {
                    day = timeInMillis
                }
            }).show()
        tap(daysFromToday(30 + 16))
        assertNull(day)
        val last = daysFromToday(30 + 15)
        tap(last)
        assertEquals(midnight(last), day)
    }
}
