/*
 * Shows TmcCalendarPicker over a Robolectric activity and picks days the way a finger would. tap
 * scrolls the picker's CalendarView to a day's month, lays out its month list at a fixed size,
 * finds that month's grid by its title, and touches the day's cell. Each test records what the
 * picker's single, multi or range callback receives, then compares it with the local midnights of
 * the tapped days. Taps always go to the dialog shown most recently, so a second picker shown in
 * the same test takes over from the first.
 */
package com.ly.tmcservices.calendar

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

    /**
     * Keeps the current time of day, so the picker's answers are compared through midnight()
     * rather than with this value directly.
     */
    private fun daysFromToday(days: Int): Calendar =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    /**
     * clear() zeroes every field, including the time, before the date is set, so this is the start
     * of that day in the local zone.
     */
    private fun midnight(c: Calendar): Long = Calendar.getInstance().apply {
        clear(); set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis

    private fun sheetView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    /** scrolls the calendar to the day's month, then taps the day's cell in it (if the calendar shows that month) */
    private fun tap(day: Calendar) {
        val calendarView = sheetView(R.id.calendar_picker) as CalendarView
        // The month list is taken to be the calendar's second child, and the cast fails otherwise.
        val list = calendarView.getChildAt(1) as RecyclerView
        calendarView.scrollToCalendar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
        // Nothing lays the list out here, so it is measured and laid out by hand. Without this the
        // month items would have no width or height, and every cell position would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 700, 3000)
        // Matches the month header: the year, then the month counted from 1 with no padding, so
        // March is 3.
        val title = "${day.get(Calendar.YEAR)}年${day.get(Calendar.MONTH) + 1}月"
        val monthView = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .firstOrNull { (it.getChildAt(0) as TextView).text == title }?.getChildAt(1)
            ?: return // a day past the calendar's last month has no cell to tap
        // The first of the day's month at midnight, used to learn which weekday the grid opens on.
        val first = Calendar.getInstance().apply { clear(); set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1) }
        // Counts cells with Sunday as the first column. If a month's first day is a Wednesday
        // (DAY_OF_WEEK 4), the month starts at 3, so its 10th is index 12, which is row 1, column
        // 5.
        val index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1
        val cellWidth = monthView.width / 7f
        // The grid is taken as six rows of seven columns, however many weeks the month needs.
        val cellHeight = monthView.height / 6f
        // Adding half a cell aims at the cell's centre rather than its top-left corner.
        touch(monthView, (index % 7 + 0.5f) * cellWidth, (index / 7 + 0.5f) * cellHeight)
        // Runs whatever the tap posted to the main looper, so the callbacks have fired before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun touch(view: View, x: Float, y: Float) {
        // A down and an up at the same point, 10 ms apart, make a click on that spot.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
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
        // Two nights after check-in is inside the limit, so the range callback fires once, with
        // check-in then check-out.
        val checkOut = daysFromToday(5)
        tap(checkOut)
        assertEquals(listOf(midnight(checkIn), midnight(checkOut)), result)
    }

    @Test
    fun flightCalendarAnswersOneDayOrTheRoundTrip() {
        var single: Long? = null
        // Given true, the picker answers one day through ISingleDateCallback. The second picker
        // below, given false, answers through the multi callback instead.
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
        // On its own, the round trip's first tap only sets the outbound day, so nothing is
        // answered yet.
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
        // A year and a day ahead: either the month is past the calendar and tap returns early, or
        // the cell refuses the tap. Either way no day is answered.
        tap(Calendar.getInstance().apply { add(Calendar.YEAR, 1); add(Calendar.DAY_OF_MONTH, 1) })
        assertNull(single)
    }

    @Test
    fun trainCalendarOpensFifteenDaysPastTheSaleEnd() {
        var day: Long? = null
        val saleEnd = daysFromToday(30)
        // The month is passed counted from 1, hence the +1.
        TmcCalendarPicker(activity, 1)
            .setTrainSaleEndDate(saleEnd.get(Calendar.YEAR), saleEnd.get(Calendar.MONTH) + 1, saleEnd.get(Calendar.DAY_OF_MONTH))
            .setCallback(object : TmcCalendarPicker.ISingleDateCallback {
                override fun onSelectedSingle(timeInMillis: Long) {
                    day = timeInMillis
                }
            }).show()
        // Sixteen days past the sale end gets no answer, while fifteen past, tapped next, does. So
        // the last day that can be picked is the sale end plus fifteen.
        tap(daysFromToday(30 + 16))
        assertNull(day)
        val last = daysFromToday(30 + 15)
        tap(last)
        assertEquals(midnight(last), day)
    }
}
