/*
 * Wraps a CalendarView in a bottom-sheet dialog and turns day taps into timestamps passed to
 * caller callbacks. The constructor's type picks the month view and, for flights, a one-year
 * range; any other type throws, and commonConfig then wires the header, today and close buttons.
 * Callers chain the setters, which return this, then call setCallback and show. The three
 * listeners set in setCallback update the header, forward epoch milliseconds to whichever
 * interface was supplied, and dismiss the dialog after a short delay.
 */
package com.ly.tmcservices.calendar

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.ly.tmcservices.R
import com.ly.tmcservices.calendar.flight.FlightMonthView
import com.ly.tmcservices.calendar.flight.SingleFlightMonthView
import com.ly.tmcservices.calendar.hotel.HotelMonthView
import com.ly.tmcservices.calendar.train.TrainMonthView
import java.security.InvalidParameterException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 日历选择器
 */
class TmcCalendarPicker(context: Context, type: Int) {

    companion object

    /**
     * Called from the single-select listener with the clicked day's timeInMillis; the default
     * empty body lets an implementor skip it.
     */
    interface ISingleDateCallback {
        fun onSelectedSingle(timeInMillis: Long) {}
    }

    /**
     * Called once the multi-select count equals the configured maximum, with the first two
     * selected days in milliseconds.
     */
    interface IMultiDateCallback {
        fun onSelectedMulti(startMillis: Long, endMillis: Long)
    }

    /**
     * Called when a range end is chosen, with the first and last days of the selected range in
     * milliseconds.
     */
    interface IRangeDateCallback {
        fun onSelectedRange(startMillis: Long, endMillis: Long) {}
    }

    /**
     * Owns contentView once init attaches it; every view lookup below goes through this dialog.
     */
    private var mSheetDialog: BottomSheetDialog = BottomSheetDialog(context)
    /**
     * Inflated with no parent; it gets a parent only when init calls setContentView, and
     * commonConfig depends on that parent.
     */
    private val contentView = LayoutInflater.from(context).inflate(R.layout.sheet_calendar_picker, null)

    /**
     * Lazy lookups resolve on first access and cache the result, including null, so none may be
     * read before setContentView in init.
     */
    private val mCalendarView: CalendarView? by lazy {
        mSheetDialog.findViewById<CalendarView>(R.id.calendar_picker)
    }
    private val tvDate: AppCompatTextView? by lazy {
        mSheetDialog.findViewById<AppCompatTextView>(R.id.tv_date_calendar_picker)
    }
    private val tvYear: AppCompatTextView? by lazy {
        mSheetDialog.findViewById<AppCompatTextView>(R.id.tv_year_calendar_picker)
    }
    private val tvLunar: AppCompatTextView? by lazy {
        mSheetDialog.findViewById<AppCompatTextView>(R.id.tv_lunar_calendar_picker)
    }
    private val tvTitle: AppCompatTextView? by lazy {
        mSheetDialog.findViewById<AppCompatTextView>(R.id.tv_title_calendar_picker)
    }

    /**
     * setContentView must run first; the type branches and commonConfig both read the lazy views,
     * which would otherwise cache null.
     */
    init {
        mSheetDialog.setContentView(contentView)
        // 进行类型判断，初始化数据
        when (type) {
            // 火车
            1 -> {
                mCalendarView?.setMonthView(TrainMonthView::class.java)
            }
            // 酒店
            2 -> {
                mCalendarView?.setMonthView(HotelMonthView::class.java)
            }
            // 机票
            4 -> {
                // Flight type also limits selection to a range running from today to the same
                // month and day one year ahead.
                configFlightCalendar()
            }
            // Type 5 only sets the single-select month view; it applies no selection range.
            5 -> {
                baseConfig()
            }
            else -> {
                // Types 3, 0 and any other value abort construction.
                throw InvalidParameterException("构建日历的type参数有误，请查看约定类型")
            }
        }

        // Runs for every accepted type, after the type-specific month view is set.
        commonConfig()
    }

    //==================================== 可公开调用的方法 ==========================================
    /**
     * 显示BottomSheetDialog
     */
    fun show() {
        // Guards against calling show on a dialog that is already visible.
        if (!mSheetDialog.isShowing) {
            mSheetDialog.show()
        }
    }

    /**
     * 通用配置开启
     * 对 [beginDate] 和 [endDate] 进行统一限制，只能在该范围内进行选择
     */
    fun setCommonConfig(
        single: Boolean,
        title: String,
        beginDate: String,
        endDate: String,
        maxDays: Int
    ): TmcCalendarPicker {

        // 创建限制范围
        val startInstance = java.util.Calendar.getInstance()
        // Both bounds are epoch milliseconds in string form; toLong throws NumberFormatException
        // on non-numeric text. MONTH is zero-based, so a March timestamp yields 2, which is passed
        // on as 3.
        startInstance.timeInMillis = beginDate.toLong()
        val startYear = startInstance.get(java.util.Calendar.YEAR)
        val startMonth = startInstance.get(java.util.Calendar.MONTH) + 1
        val startDay = startInstance.get(java.util.Calendar.DAY_OF_MONTH)


        val endInstance = java.util.Calendar.getInstance()
        endInstance.timeInMillis = endDate.toLong()
        val endYear = endInstance.get(java.util.Calendar.YEAR)
        val endMonth = endInstance.get(java.util.Calendar.MONTH) + 1
        val endDay = endInstance.get(java.util.Calendar.DAY_OF_MONTH)

        // The y/m/d fields come from the device's default time zone, because getInstance uses it.
        mCalendarView?.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay)

        // 单选 或 多选
        if (single) {
            // Single mode reports through the single-select listener; multi mode reports only when
            // the count reaches maxDays, through the multi-select listener.
            mCalendarView?.setMonthView(SingleFlightMonthView::class.java)
            mCalendarView?.setSelectSingleMode()
        } else {
            mCalendarView?.setMonthView(FlightMonthView::class.java)
            mCalendarView?.setSelectMultiMode()
            // With maxDays 2, the second pick completes the selection and fires
            // IMultiDateCallback.
            mCalendarView?.setMaxMultiSelectSize(maxDays)
        }

        // 填充标题
        tvTitle?.text = title

        return this
    }

    /**
     * 设置通用的默认选中日期，开始日期未指定时不填充
     */
    fun setCommonDefaultDate(
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int = -1,
        endMonth: Int = -1,
        endDay: Int = -1
    ): TmcCalendarPicker {
        // A -1 in any start part returns before anything is selected, marked or scrolled.
        val startCalendar = Calendar()
        // If any start part is -1, nothing is preselected or scrolled to.
        if (startYear == -1 || startMonth == -1 || startDay == -1) {
            return this
        }
        startCalendar.year = startYear
        startCalendar.month = startMonth
        startCalendar.day = startDay

        // The start day is preselected even when no end is given.
        mCalendarView?.putMultiSelect(startCalendar)
        val schemes: MutableMap<String, Calendar> = LinkedHashMap()
        val colorStart = Color.RED
        startCalendar.addScheme(colorStart, "去")
        // Marks are keyed by the day's toString and passed to setSchemeDate together, so the start
        // and end labels go in one call.
        schemes[startCalendar.toString()] = startCalendar

        if (endYear != -1 && endMonth != -1 && endDay != -1) {
            val endCalendar = Calendar()
            endCalendar.year = endYear
            endCalendar.month = endMonth
            endCalendar.day = endDay
            // When all end parts are set, start and end are put as a pair.
            mCalendarView?.putMultiSelect(startCalendar, endCalendar)

            val colorEnd = Color.RED
            endCalendar.addScheme(colorEnd, "返")
            schemes[endCalendar.toString()] = endCalendar
        }
        mCalendarView?.setSchemeDate(schemes)
        // Scrolls to the start day so that it is visible when the sheet opens.
        mCalendarView?.scrollToCalendar(startYear, startMonth, startDay)

        return this
    }

    /**
     * 通用的单选、多选或者范围选回调
     */
    fun setCallback(
        singleCallback: ISingleDateCallback? = null,
        multiCallback: IMultiDateCallback? = null,
        rangeCallback: IRangeDateCallback? = null
    ): TmcCalendarPicker {
        // Each listener is registered in every call, whatever selection mode is active, so the
        // mode chosen earlier decides which listener actually fires.
        mCalendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
                ToastUtils.showShort(
                    contentView.resources.getString(R.string.str_calendar_choice_outof_bounds)
                )
            }

            // This fires with isClick false as well as true; the header follows either way, but
            // the callback and dismissal happen only on a real click.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // 处理点击某日时的UI逻辑
                tvDate?.text = "${calendar?.month}${getTextFrom(R.string.str_common_month)}" +
                        "${calendar?.day}${getTextFrom(R.string.str_common_day)}"
                tvYear?.text = "${calendar?.year}"
                tvLunar?.text = "${calendar?.lunar}"

                if (!isClick) {
                    return
                }

                if (null != singleCallback) {
                    singleCallback.onSelectedSingle(
                        calendar?.timeInMillis ?: SystemClock.currentThreadTimeMillis()
                    )
                }
                // The dismissal happens even when no singleCallback was given, 100 ms after the
                // click.
                GlobalScope.launch {
                    delay(100)
                    mSheetDialog.dismiss()
                }
            }
        })
        // Fires on every pick in multi mode; earlier picks only update the selection.
        mCalendarView?.setOnCalendarMultiSelectListener(object : CalendarView.OnCalendarMultiSelectListener {
            override fun onCalendarMultiSelect(calendar: Calendar?, curSize: Int, maxSize: Int) {
                // 当选中数量达到了最大值才返回结果且关闭
                if (curSize == maxSize) {
                    // This branch is reached only when the count reaches maxSize, for example on
                    // the second date after setFlightConfig(false). A null entry, or a selection
                    // holding just one date, falls back to TimeUtils.getNowMills() for that timestamp.
                    val safeResults = mCalendarView?.multiSelectCalendars
                    // An empty selection closes the sheet without calling the callback.
                    if (null == safeResults || safeResults.isEmpty()) {
                        mSheetDialog.dismiss()
                        return
                    }

                    // Entries are read by index 0 and 1, so the order of multiSelectCalendars
                    // decides which day is reported as start and which as end.
                    val startMillis = safeResults[0]?.timeInMillis ?: TimeUtils.getNowMills()
                    val endMillis = if (safeResults.size > 1) {
                        safeResults[1]?.timeInMillis ?: TimeUtils.getNowMills()
                    } else {
                        TimeUtils.getNowMills()
                    }
                    if (null != multiCallback) {
                        multiCallback.onSelectedMulti(startMillis, endMillis)
                    }
                    // Waits 500 ms before dismissing, so the second mark is drawn before the sheet
                    // closes.
                    GlobalScope.launch {
                        delay(500)
                        mSheetDialog.dismiss()
                    }
                }
            }

            override fun onCalendarMultiSelectOutOfRange(calendar: Calendar?) {
                ToastUtils.showShort(
                    contentView.resources.getString(R.string.str_calendar_choice_outof_bounds)
                )
            }

            // A pick beyond maxSize is ignored, with no toast.
            override fun onMultiSelectOutOfSize(calendar: Calendar?, maxSize: Int) {}
        })
        // Fires on the first tap (isEnd false) and on the second (isEnd true); only the second is
        // handled.
        mCalendarView?.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
            override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
                // Logs at error level on every range tap.
                LogUtils.e("范围选择，$isEnd  day ${calendar?.day}")
                if (isEnd) {
                    val safeResults = mCalendarView?.selectCalendarRange
                    if (null == safeResults || safeResults.isEmpty()) {
                        return
                    }

                    // A one-entry range clears the selection and returns without a callback, so
                    // the user has to pick both ends again.
                    if (safeResults.size == 1) {
                        mCalendarView?.clearSelectRange()
                        return
                    }

                    // The first and last entries are the range ends. For a range from the 3rd to
                    // the 5th, start is the 3rd's millis and end is the 5th's.
                    val startMillis = safeResults[0]?.timeInMillis ?: TimeUtils.getNowMills()
                    val endMillis = safeResults[safeResults.size - 1]?.timeInMillis ?: TimeUtils.getNowMills()
                    if (null != rangeCallback) {
                        rangeCallback.onSelectedRange(startMillis, endMillis)
                    }
                    GlobalScope.launch {
                        delay(500)
                        mSheetDialog.dismiss()
                    }
                }
            }

            override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
                ToastUtils.showShort(
                    contentView.resources.getString(R.string.str_calendar_choice_outof_bounds)
                )
            }

            // Both the too-short and too-long cases set by setSelectRange show the same min-range
            // message; isOutOfMinRange is not read.
            override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
                ToastUtils.showShort(
                    contentView.resources.getString(R.string.str_calendar_choice_outof_min_range)
                )
            }
        })

        return this
    }

    /**
     * 提供范围选择的默认日期
     */
    fun setHotelDefaultDate(
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int = -1,
        endMonth: Int = -1,
        endDay: Int = -1
    ): TmcCalendarPicker {
        val startCalendar = Calendar()
        startCalendar.year = startYear
        startCalendar.month = startMonth
        startCalendar.day = startDay
        // Sets a one-day range on the start day first, so a start is shown even when no end is
        // passed.
        mCalendarView?.setSelectCalendarRange(startCalendar, startCalendar)

        if (endYear != -1 && endMonth != -1 && endDay != -1) {
            val endCalendar = Calendar()
            endCalendar.year = endYear
            endCalendar.month = endMonth
            endCalendar.day = endDay
            // When all end parts are given, this replaces the one-day range with start..end. The
            // start has no -1 guard.
            mCalendarView?.setSelectCalendarRange(startCalendar, endCalendar)
        }

        return this
    }

    // ======================================== for train =================================================
    /**
     * 滚动到指定日期
     */
    fun setTrainDefaultDate(year: Int, month: Int, day: Int): TmcCalendarPicker {
        // Only scrolls; it selects and marks nothing.
        mCalendarView?.scrollToCalendar(year, month, day)
        return this
    }

    /**
     * 可选范围从今天到预售截止日期后15天，并对最后这段日期进行标记
     */
    fun setTrainSaleEndDate(year: Int, month: Int, day: Int): TmcCalendarPicker {
        // The range end is the presale cutoff plus 15 days. Passing month 1 and day 20 sets MONTH
        // 0, and adding 15 days gives the 4th of the following month.
        val endCalendar = java.util.Calendar.getInstance()
        endCalendar.set(java.util.Calendar.YEAR, year)
        endCalendar.set(java.util.Calendar.MONTH, month - 1)  // 12月 返回数值为 11
        endCalendar.set(java.util.Calendar.DAY_OF_MONTH, day)
        endCalendar.add(java.util.Calendar.DAY_OF_YEAR, 15)

        // 创建开始日
        val startCalendar = java.util.Calendar.getInstance()
        // The range always starts today, read from the device clock.
        val startYear = startCalendar.get(java.util.Calendar.YEAR)
        val startMonth = startCalendar.get(java.util.Calendar.MONTH) + 1  // 12月 返回数值为 11
        val startDay = startCalendar.get(java.util.Calendar.DAY_OF_MONTH)

        mCalendarView?.setRange(startYear, startMonth, startDay,
            endCalendar.get(java.util.Calendar.YEAR),
            endCalendar.get(java.util.Calendar.MONTH) + 1,
            endCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
        // Labels the final 15 days of the range, which are the 15 days after the presale cutoff.
        addMark(endCalendar)

        return this
    }

    // ======================================== for flight =================================================
    /**
     * 机票单选或往返多选配置
     */
    fun setFlightConfig(single: Boolean, title: String): TmcCalendarPicker {
        // Same mode switch as in setCommonConfig, but the round trip is capped at two days:
        // outbound and return.
        if (single) {
            mCalendarView?.setMonthView(SingleFlightMonthView::class.java)
            mCalendarView?.setSelectSingleMode()
        } else {
            mCalendarView?.setMonthView(FlightMonthView::class.java)
            mCalendarView?.setSelectMultiMode()
            mCalendarView?.setMaxMultiSelectSize(2)
        }

        tvTitle?.text = title
        return this
    }

    /**
     * 飞机预填日期仅需要去程和返程的时间
     */
    fun setFlightDefaultDate(
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int = -1,
        endMonth: Int = -1,
        endDay: Int = -1
    ): TmcCalendarPicker {
        // Unlike setCommonDefaultDate, this has no -1 guard on the start, so a start is always
        // built and preselected.
        val startCalendar = Calendar()
        startCalendar.year = startYear
        startCalendar.month = startMonth
        startCalendar.day = startDay
        mCalendarView?.putMultiSelect(startCalendar)
        val schemes: MutableMap<String, Calendar> = LinkedHashMap()
        val colorStart = Color.RED
        startCalendar.addScheme(colorStart, "去")
        schemes[startCalendar.toString()] = startCalendar

        if (endYear != -1 && endMonth != -1 && endDay != -1) {
            val endCalendar = Calendar()
            endCalendar.year = endYear
            endCalendar.month = endMonth
            endCalendar.day = endDay
            // Puts start and end as a pair, so the second selected entry is the return day.
            mCalendarView?.putMultiSelect(startCalendar, endCalendar)

            val colorEnd = Color.RED
            endCalendar.addScheme(colorEnd, "返")
            schemes[endCalendar.toString()] = endCalendar
        }
        mCalendarView?.setSchemeDate(schemes)
        // Scrolls to the outbound day.
        mCalendarView?.scrollToCalendar(startYear, startMonth, startDay)

        return this
    }

    // ======================================= for hotel ==================================================
    /**
     * 酒店的配置需要动态进行调整
     */
    fun setHotelConfig(isInter: Boolean): TmcCalendarPicker {
        // 需要进行范围选择模式
        mCalendarView?.setSelectRangeMode()
        // 创建限制范围
        val startCalendar = java.util.Calendar.getInstance()
        // The end limit counts from today: one year ahead for international, two months for
        // domestic.
        val endCalendar = java.util.Calendar.getInstance()
        if (isInter) {
            endCalendar.add(java.util.Calendar.YEAR, 1)
        } else {
            endCalendar.add(java.util.Calendar.MONTH, 2)
        }
        // Both bounds are converted to 1-based months, as CalendarView expects.
        mCalendarView?.setRange(
            startCalendar.get(java.util.Calendar.YEAR), startCalendar.get(java.util.Calendar.MONTH) + 1, startCalendar.get(java.util.Calendar.DAY_OF_MONTH),
            endCalendar.get(java.util.Calendar.YEAR), endCalendar.get(java.util.Calendar.MONTH) + 1, endCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
        // 范围选择模式时，开始时间到结束时间
        // 最少1天
        val differDimension = if (isInter) {
            29
        } else {
            21
        }
        // A stay may be at least 1 and at most 29 days (international) or 21 (domestic); a longer
        // or shorter pick triggers onSelectOutOfRange.
        mCalendarView?.setSelectRange(1, differDimension)

        return this
    }

    // ======================================= 内部配置 ====================================================
    private fun baseConfig() {
        // Used for type 5; the type-specific and common setters add the range and mode later.
        mCalendarView?.setMonthView(SingleFlightMonthView::class.java)
    }

    /**
     * 飞机日历配置
     */
    private fun configFlightCalendar() {
        mCalendarView?.setMonthView(SingleFlightMonthView::class.java)
        // The range starts today. Its end takes next year's year but reuses today's month and day.
        val c: java.util.Calendar = java.util.Calendar.getInstance()
        val startYear = c.get(java.util.Calendar.YEAR)
        val startMonth = c.get(java.util.Calendar.MONTH) + 1  // 12月 返回数值为 11
        val startDay = c.get(java.util.Calendar.DAY_OF_MONTH)

        val endCalendar = java.util.Calendar.getInstance()
        endCalendar.add(java.util.Calendar.YEAR, 1)

        mCalendarView?.setRange(startYear, startMonth, startDay,
            endCalendar.get(java.util.Calendar.YEAR),
            startMonth,
            startDay
        )
    }

    /**
     * 将 [dateEnd] 之前的15天（含当天）标记为“抢”
     */
    private fun addMark(dateEnd: java.util.Calendar) {
        // 创建开始日
        val startCalendar = java.util.Calendar.getInstance()
        // Copies the year, month and day of dateEnd into a new instance that keeps the current
        // time of day. That time is not earlier than dateEnd's, which was created before this
        // call.
        startCalendar.set(java.util.Calendar.YEAR, dateEnd.get(java.util.Calendar.YEAR))
        startCalendar.set(java.util.Calendar.MONTH, dateEnd.get(java.util.Calendar.MONTH))
        startCalendar.set(java.util.Calendar.DAY_OF_MONTH, dateEnd.get(java.util.Calendar.DATE))
        // Counting back 15 days, then stepping forward before each mark, labels dateEnd-14 through
        // dateEnd: 15 days. The loop stops once the date reaches dateEnd, because an equal or
        // later time is not before it.
        startCalendar.add(java.util.Calendar.DAY_OF_YEAR, -15)

        val map = mutableMapOf<String, Calendar>()
        while (startCalendar.before(dateEnd)) {
            startCalendar.add(java.util.Calendar.DAY_OF_YEAR, 1)
            val calendar = Calendar()
            calendar.setYear(startCalendar.get(java.util.Calendar.YEAR))
            calendar.setMonth(startCalendar.get(java.util.Calendar.MONTH) + 1)
            calendar.setDay(startCalendar.get(java.util.Calendar.DATE))
            // The marked cells are drawn in red with the label "抢".
            calendar.schemeColor = Color.RED // 如果单独标记颜色、则会使用这个颜色
            calendar.scheme = "抢"
            map[calendar.toString()] = calendar
        }
        mCalendarView?.setSchemeDate(map)
    }

    private fun commonConfig() {
        // 设置全屏展示
        val parentView = contentView.parent as View
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parentView)
        // Measures with unspecified size in both directions, then uses the natural content height
        // as the peek height, so the sheet opens showing the whole layout.
        contentView.measure(0, 0)
        behavior.peekHeight = contentView.measuredHeight

        val currentDayView = mSheetDialog.findViewById<AppCompatTextView>(R.id.tv_current_day_calendar_picker)
        val closeBtn = mSheetDialog.findViewById<AppCompatImageView>(R.id.iv_close_calendar_picker)

        // The header starts on today's month and day taken from CalendarView.
        tvDate?.text = "${mCalendarView?.curMonth}${getTextFrom(R.string.str_common_month)}" +
                "${mCalendarView?.curDay}${getTextFrom(R.string.str_common_day)}"
        tvYear?.text = mCalendarView?.curYear.toString()
        tvLunar?.text = getTextFrom(R.string.str_common_day)

        // 今天
        currentDayView?.text = mCalendarView?.curDay.toString()
        // The "today" button scrolls back to the current day without selecting it.
        currentDayView?.setOnClickListener {
            mCalendarView?.scrollToCurrent()
        }
        // 关闭
        closeBtn?.setOnClickListener {
            mSheetDialog.dismiss()
        }

        // Only the month number is compared, so the same month in another year also shows today's
        // day; every other month shows day 1.
        mCalendarView?.setOnMonthChangeListener { year, month ->
            if (null != mCalendarView && month == mCalendarView?.curMonth) {
                tvYear?.text = "${year}"
                tvDate?.text = "${month}${getTextFrom(R.string.str_common_month)}" +
                        "${mCalendarView?.curDay}${getTextFrom(R.string.str_common_day)}"
            } else {
                tvYear?.text = "${year}"
                tvDate?.text = "${month}${getTextFrom(R.string.str_common_month)}" +
                        "1${getTextFrom(R.string.str_common_day)}"
            }

            tvLunar?.text = getTextFrom(R.string.str_common_year)
        }
    }

    /**
     * Strings are resolved through the content view's resources, so they follow the dialog's
     * context.
     */
    private fun getTextFrom(id: Int) : String {
        return this.contentView.resources.getString(id)
    }
}
