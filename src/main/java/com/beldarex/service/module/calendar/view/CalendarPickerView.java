/*
 * Shows a vertically scrolling list of month grids between a minimum and maximum date and keeps
 * the user's day selection in step with those grids. One of the init overloads sets the selection
 * mode and calls initialize, which clamps the preset dates, builds one MonthDescriptor and one
 * week-by-day cell grid per month in parallel lists, and refreshes the adapter. Cell taps arrive
 * through CellClickedListener, which calls doSelectDate to update selectedCells and selectedCals
 * before notifying listeners. The mark setters decorate cells in the already built grids, so they
 * only have an effect after init, and each ends by refreshing the adapter.
 */
package com.beldarex.service.module.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.beldarex.R;
import com.beldarex.service.module.calendar.CalendarCellClickListener;
import com.beldarex.service.module.calendar.CalendarCellLookInterface;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.ui.UiKit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

public class CalendarPickerView extends ListView {
    /**
     * How a tap is handled depends on the mode. SINGLE replaces the selection. MULTIPLE toggles
     * the tapped day off when it is already selected. PERIOD keeps a start and an end.
     * SELECTED_PERIOD does the same and also selects every selectable day between the two.
     */
    public enum SelectionMode {
        SINGLE, MULTIPLE, PERIOD, SELECTED_PERIOD
    }

    private final DateFormat monthNameFormat; //月名称格式
    private final DateFormat weekdayNameFormat; //周格式
    private final DateFormat fullDateFormat; //日期格式
    /**
     * Package-private so the view's helpers can read it; each init overload sets it before
     * initialize runs.
     */
    SelectionMode selectionMode;

    private OnDateSelectedListener dateListener; //日期选中监听
    /**
     * Starts as a toast-showing default; a caller may replace it.
     */
    private OnInvalidDateSelectedListener invalidDateListener = //非法日期点击监听
            new DefaultOnInvalidDateSelectedListener();
    private DateSelectableFilter dateConfiguredListener; //日期不可点击的监听
    private CalendarCellClickListener cellClickListener; //格子点击监听
    private CalendarCellLookInterface cellLookListener; //查看后回调监听
    private int activityCode; //接口调用时的activity Code
    private Activity currentActivity; //当前页面

    /**
     * Parallel to cells: index i of months describes the grid at index i of cells, and the adapter
     * position is that same index.
     */
    final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>(); //月
    /**
     * The cells currently drawn as selected. In SELECTED_PERIOD the first two entries are the ends
     * of the range and any later entries are the days filled in between, which getSelectedDates
     * relies on.
     */
    final List<MonthCellDescriptor> selectedCells = new ArrayList<MonthCellDescriptor>(); //存放选中的cell数组
    /**
     * Captured once when the view is built; getMonthCells uses it for the isToday flag and it is
     * passed to every MonthView.
     */
    final Calendar today = DateGetter.getInstance().calendar(); //当时是那一天
    /**
     * Nesting is month, then week row, then the seven day cells of that row. The mark setters
     * index into it by month offset, week of month and day of week.
     */
    private final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<List<List<MonthCellDescriptor>>>(); //存放月->每周-->每天的日期
    /**
     * Selected days set to midnight. doSelectDate keeps it alongside selectedCells, although the
     * two lists can differ in length.
     */
    private final List<Calendar> selectedCals = new ArrayList<Calendar>(); //存放选中的日期日历
    /**
     * Set to midnight of minDate on each initialize; the same Calendar object is reused across
     * calls.
     */
    private final Calendar minCal; //可选中的范围内：最小的日期
    /**
     * Set to one minute before midnight of maxDate, so the maxDate day itself falls outside the
     * selectable range.
     */
    private final Calendar maxCal; //可选中的范围内：最大的日期
    /**
     * Cursor for the month loop in initialize, moved forward one month per iteration.
     */
    private final Calendar monthCounter;
    private final MonthView.Listener listener = new CellClickedListener();
    /**
     * When true, initialize also puts the today, tomorrow and day-after labels on the cells
     * through setRecentlyMark.
     */
    private boolean bReuseView = false; //是否复用了父控件

    /**
     * Created in the constructor but only attached to the list on the first initialize.
     */
    final MonthAdapter adapter;


    /**
     * 构造函数
     *
     * @param context
     * @param atv
     */
    public CalendarPickerView(final Context context, AttributeSet atv) {
        // The divider and fading-edge calls below remove the list's separators so the month grids
        // sit flush against each other.
        super(context, atv);
        this.minCal = DateGetter.getInstance().calendar();
        this.maxCal = DateGetter.getInstance().calendar();
        this.monthCounter = DateGetter.getInstance().calendar();
        this.adapter = new MonthAdapter();
        setDivider(null); // 分隔线
        setDividerHeight(0); // 分隔线高度
        setFadingEdgeLength(0);
        // 设置日期格式
        monthNameFormat = new SimpleDateFormat(context.getString(R.string.calendar_month_name_format));
        weekdayNameFormat = new SimpleDateFormat(context.getString(R.string.calendar_day_name_format));
        // Used only to format the range in the default invalid-date toast.
        fullDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        // 如果是编辑中的话，默认初始化数据
        if (isInEditMode()) {
            // In the layout editor there is no caller to run init, so a range from today to one
            // year ahead is built for the preview.
            Calendar maxCal = DateGetter.getInstance().calendar();
            maxCal.add(Calendar.YEAR, 1);
            init(DateGetter.getInstance().get(), DateGetter.getInstance().get(), maxCal.getTime(), activityCode, currentActivity);
        }
    }

    /**
     * 设置时间到0点时是0时0分0秒0毫秒
     *
     * @param cal 日期
     */
    private static void setMidnight(Calendar cal) {
        // Clearing the four time fields lets dates compare by day only; initialize applies it to
        // minCal, maxCal and every preset selected date.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * ***********功能：测试列表中是否包含某一天***********
     *
     * @param haystack
     * @param needle
     * @return
     */
    private static boolean containsDate(List<Calendar> haystack, Calendar needle) {
        // Linear scan that stops at the first entry on the same calendar day; an empty list gives
        // false.
        for (Calendar cal : haystack) {
            if (sameDate(needle, cal)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ***********功能：判断两个日期是否相同***********
     *
     * @param cal
     * @param selectedDate
     * @return
     */
    private static boolean sameDate(Calendar cal, Calendar selectedDate) {
        // Compares year, month and day only, so two Calendars on the same day at different times
        // count as equal.
        return cal.get(MONTH) == selectedDate.get(MONTH) && cal.get(YEAR) == selectedDate.get(YEAR) && cal.get(DAY_OF_MONTH) == selectedDate.get(DAY_OF_MONTH);
    }

    /**
     * ***********功能：测试某一天，是否处于最大\最小日期之间***********
     *
     * @param cal   某一天
     * @param min   最小日期
     * @param max   最大日期
     * @return
     */
    private static boolean betweenDates(Calendar cal, Calendar min, Calendar max) {
        // Converts to a Date and delegates to the range check below.
        Date date = cal.getTime();
        return betweenDates(date, min, max);
    }

    /**
     * Half-open check, min inclusive and max exclusive. Because maxCal is one minute before
     * midnight of maxDate, a day cell at midnight on maxDate - 1 passes and the maxDate cell
     * fails.
     */
    static boolean betweenDates(Date date, Calendar minCal, Calendar maxCal) {
        Date min = minCal.getTime();
        return (date.equals(min) || date.after(min)) &&  // >= minCal
                date.before(maxCal.getTime());
    }

    /**
     * ***********功能：判断一天是否在一个月里面***********
     *
     * @param cal   某一天
     * @param month 哪一个月
     * @return
     */
    private static boolean sameMonth(Calendar cal, MonthDescriptor month) {
        // The descriptor's month is stored from Calendar.MONTH in initialize, so both sides use
        // the same 0-based numbering.
        return (cal.get(MONTH) == month.getMonth() && cal.get(YEAR) == month.getYear());
    }

    /**
     * Takes effect on the next initialize; for grids that are already built, call setRecentlyMark
     * directly.
     */
    public void setBReuseView(boolean bReuseView) {
        this.bReuseView = bReuseView;
    }

    /**
     * Returns the live list and not a copy, so changes made by the caller affect the view's
     * selection state.
     */
    public List<MonthCellDescriptor> getSelectedCells() {
        return selectedCells;
    }

    public List<Calendar> getSelectedCals() {
        return selectedCals;
    }


    /**
     * ***********功能：初始化***********
     *
     * @param selectedDate    选中的日期
     * @param minDate         最小日期
     * @param maxDate         最大日期
     * @param activityCode    休假的code
     * @param currentActivity 当前的activity
     */
    public void init(Date selectedDate, Date minDate, Date maxDate, int activityCode, Activity currentActivity) {
        // This overload also records the activity and code; both are stored but not read anywhere
        // in this class.
        selectionMode = SelectionMode.SINGLE;
        this.currentActivity = currentActivity;
        this.activityCode = activityCode;
        List<Date> dates = null;
        if (selectedDate != null) {
            // Wraps the single date so that initialize handles it like a one-element list; a null
            // selectedDate leaves nothing preselected.
            dates = Arrays.asList(selectedDate);
        }
        initialize(dates, minDate, maxDate);
    }

    public void init(Date selectedDate, Date minDate, Date maxDate) {
        selectionMode = SelectionMode.SINGLE;
        List<Date> dates = null;
        if (selectedDate != null) {
            dates = Arrays.asList(selectedDate);
        }
        initialize(dates, minDate, maxDate);
    }

    public void init(SelectionMode selectionMode, Date minDate, Date maxDate) {
        this.selectionMode = selectionMode;
        initialize(null, minDate, maxDate);
    }

    public void init(SelectionMode selectionMode, List<Date> selectedDates, Date minDate, Date maxDate) {
        this.selectionMode = selectionMode;
        initialize(selectedDates, minDate, maxDate);
    }

    /**
     * ***********功能：生成月份、日历数据，并显示***********
     *
     * @param selectedDates 选中的日期们
     * @param minDate       最小日期
     * @param maxDate       最大日期
     */
    private void initialize(List<Date> selectedDates, Date minDate, Date maxDate) {
        // The adapter is attached only once, so calling init again reuses it and only refreshes
        // its data.
        if (getAdapter() == null) {
            setAdapter(adapter); //set List View的Adapter
        }
        // 判断参数
        if (selectedDates != null) {
            // Too many dates for SINGLE mode are only logged; all of them are still loaded below.
            if (selectionMode == SelectionMode.SINGLE && selectedDates.size() > 1) {
                LogCat.e("CalendarPickerView ", "SINGLE mode cannot be used with multiple selectedDates");
            }
        }
        // This is the only check that stops initialize; the invalid-order and zero-time problems
        // below are logged and processing continues.
        if (minDate == null || maxDate == null) {
            LogCat.e("CalendarPickerView ", "minDate and maxDate must be non-null.");
            return;
        }
        if (minDate.after(maxDate)) {
            LogCat.e("CalendarPickerView ", "Min date must be before max date.");
        }
        if (minDate.getTime() == 0 || maxDate.getTime() == 0) {
            LogCat.e("CalendarPickerView", "minDate and maxDate must be non-zero.");
        }
        /***进行赋值与判空*****/
        selectedCals.clear();
        selectedCells.clear();
        if (selectedDates != null) { //遍历所有选中的日期
            for (Date date : selectedDates) {
                // Null or zero-time entries fall back to the current date, and every date is then
                // clamped into [minDate, maxDate]. For example, with a range of 1 Jun to 30 Jun, a
                // preset of 5 Jul becomes 30 Jun.
                if (date == null) {
                    date = DateGetter.getInstance().get();
                }
                if (date.getTime() == 0) {
                    date = DateGetter.getInstance().get();
                }
                if (date.before(minDate)) {
                    date = minDate;
                }
                if (date.after(maxDate)) {
                    date = maxDate;
                }
                Calendar cal = DateGetter.getInstance().calendar();
                // The Calendar is added before setTime. Because it is the same object, the entry
                // still ends up holding the clamped date at midnight.
                selectedCals.add(cal);
                cal.setTime(date);
                setMidnight(cal);
            }
        }
        // 按月定义数据
        cells.clear();
        months.clear();
        this.minCal.setTime(minDate);
        this.maxCal.setTime(maxDate);
        setMidnight(this.minCal);
        setMidnight(this.maxCal);
        // 以月为单位 进行循环
        this.maxCal.add(Calendar.MINUTE, -1);
        this.monthCounter.setTime(this.minCal.getTime());
        final int maxMonth = this.maxCal.get(MONTH);
        final int maxYear = this.maxCal.get(YEAR);
        int selectedIndex = 0; //选中的日期的index
        int todayIndex = 0; //今天所在月份的index
        final Calendar today = DateGetter.getInstance().calendar(); //今天
        // Loops while the counter's month is at or before maxMonth, or its year is still below
        // maxYear, and never past maxYear. For example, Nov 2015 to Feb 2016 yields Nov and Dec
        // (year is below), then Jan and Feb 2016, and stops at Mar 2016.
        while ((this.monthCounter.get(MONTH) <= maxMonth // Up to, including the month.
                || this.monthCounter.get(YEAR) < maxYear) // Up to the year.
                && this.monthCounter.get(YEAR) < maxYear + 1) { // But not > next yr.
            MonthDescriptor month = new MonthDescriptor(this.monthCounter.get(MONTH), this.monthCounter.get(YEAR), monthNameFormat.format(this.monthCounter.getTime()));
            // The grid is built before the month is added to months, so months.size() at this
            // point is the index the new month will take.
            cells.add(getMonthCells(month, this.monthCounter)); //存该月的所有的具体到每天的cell
            // Index 0 doubles as "not found yet". Once a selected month is found, the search for
            // today's month stops as well.
            if (selectedIndex == 0) { //还未找到选中日期所在的月份
                for (Calendar selectedCal : selectedCals) {
                    if (sameMonth(selectedCal, month)) {  //选中的月份是否包含这个月
                        selectedIndex = this.months.size(); //是，则选中的日期index，就是当前月份的index
                        break;
                    }
                }
                // Today's month is only a fallback scroll target for when no selected date has
                // been matched.
                if (selectedIndex == 0 && todayIndex == 0) {  // 判断今天属于哪个月
                    if (sameMonth(today, month)) {
                        todayIndex = this.months.size(); //选不到则以今天为准
                    }
                }
            }

            // Adding the month after the checks keeps cells and months the same length and in the
            // same order.
            this.months.add(month);
            this.monthCounter.add(Calendar.MONTH, 1);
        }

        //经过月份、cell等数据生成的步骤后，存放了三组数据
        //  一个是显示的月份的数组
        //  另一个是以二维数组(周、天)的组形式，存放月所有的cell，这样就能进行创建界面了
        //  还一个是存放被选中的cell

        if (bReuseView) { //设置今明后的标识
            setRecentlyMark();
        }
        adapter.notifyDataSetChanged(); //刷新
        // Scrolls only when an index above 0 was found. Position 0 is already at the top of the
        // list.
        if (selectedIndex != 0 || todayIndex != 0) { //跳转到指定的日期所在的月份
            if (selectedIndex == 0) {
                selectedIndex = todayIndex;
            }
            scrollToSelectedMonth(selectedIndex);
        }
    }

    /**
     * ***********功能：设置今明后的日期标识***********
     */
    public void setRecentlyMark() {
        // Labels the next three days starting from the current date, then writes each label into
        // its cell in the grids.
        SparseArray<String> resultMapInt = initRecentlyMark();
        if (resultMapInt == null || resultMapInt.size() <= 0)
            return;
        MonthDescriptor month = months.get(0); // 最开始的月份
        // Date.getYear() returns the year minus 1900, which is why 1900 is added back when the
        // year is rebuilt below.
        int currentYear = DateGetter.getInstance().get().getYear(); // 当前年
        int startYear = month.getYear(); // 最开始的年份
        int startMonth = month.getMonth() + 1; // 最开始的月份6月的值是5
        Calendar calendar = DateGetter.getInstance().calendar();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY); // 设置周索引的起始值是1，即周日
        for (int i = 0; i < resultMapInt.size(); i++) {
            int key = resultMapInt.keyAt(i); // 某一天
            String value = resultMapInt.valueAt(i); //日期对应的值，如今天对于"今天"
            // 获取字符串的 年月日
            int year = key / 10000;
            int month2 = (key - year * 10000) / 100;
            int day = key % 100;
            year = 1900 + currentYear + year;
            // With Sunday as the first day of the week, WEEK_OF_MONTH gives the row (starting at
            // 1) and DAY_OF_WEEK gives the column (Sunday is 1). Both are converted to 0-based
            // list indexes below.
            calendar.set(year, month2 - 1, day);
            // 获取日期是当月的第几周，以周日为第一天
            int weekInt = calendar.get(Calendar.WEEK_OF_MONTH); //某一天的周索引
            int dayInt = calendar.get(Calendar.DAY_OF_WEEK); // 周中的某个天,周日为1
            // 日期所处的月的年与此日历的年的差，比如今是2015，日期2016则=1;差几年12个月，再加上当前月与日期的月差
            int mothInt = (year - startYear) * 12 + (month2 - startMonth);
            // Dates whose month, row or column falls outside the built grids are skipped without
            // any error.
            if (cells.size() > mothInt && mothInt >= 0) {// 存在其日期对应的月
                List<List<MonthCellDescriptor>> cellsTemp = cells.get(mothInt);// 是几月的所有天的集合
                int cellTempCount = cellsTemp.size();
                if (cellTempCount > weekInt - 1) {// 天所在的周
                    List<MonthCellDescriptor> weekCellsTemp = cellsTemp.get(weekInt - 1);
                    int weekCellTempCount = weekCellsTemp.size();
                    if (weekCellTempCount > dayInt - 1) {
                        MonthCellDescriptor monthCellDescriptorTemp = weekCellsTemp.get(dayInt - 1);
                        // Sets the label text and the holiday flag on the cell itself; the
                        // MonthView draws them when it is next created.
                        monthCellDescriptorTemp.content = value;
                        monthCellDescriptorTemp.bHoliday = true;
                        // The get calls return the same objects, so these set calls store them
                        // back unchanged. The cell was already modified in place.
                        weekCellsTemp.set(dayInt - 1, monthCellDescriptorTemp); // 设置修改后的天数cell
                        cellsTemp.set(weekInt - 1, weekCellsTemp); // 修改天对应的周
                        cells.set(mothInt, cellsTemp); // 修改周对应的月
                    }
                }
            }
        }
        // Refreshing rebuilds every MonthView, so the new labels appear even on months that were
        // already drawn.
        adapter.notifyDataSetChanged(); //数据修改，刷新
    }

    /**
     * ***********功能：初始化今天、明天、后天的日期，即某年、月、日的int值***********
     *
     * @return 日期-值的SparseArray
     */
    private SparseArray<String> initRecentlyMark() {
        // 获取今明后3天的int值
        Date currentDate = DateGetter.getInstance().calendar().getTime();
        // The keys come from DateTools for the current date and for one and two days later. If two
        // of them were equal, the later put would replace the earlier label.
        final int currentDateInt = DateTools.getDateKeyFromDate(currentDate);
        Calendar calendar1 = DateGetter.getInstance().calendar();
        calendar1.add(Calendar.DATE, 1);
        Date currentDate1 = calendar1.getTime();
        Calendar calendar2 = DateGetter.getInstance().calendar();
        calendar2.add(Calendar.DATE, 2);
        Date currentDate2 = calendar2.getTime();
        final int currentDateInt1 = DateTools.getDateKeyFromDate(currentDate1);
        final int currentDateInt2 = DateTools.getDateKeyFromDate(currentDate2);
        // 初始化
        SparseArray<String> resultMapInt = new SparseArray<String>();
        resultMapInt.put(currentDateInt, "今天");
        resultMapInt.put(currentDateInt1, "明天");
        resultMapInt.put(currentDateInt2, "后天");
        return resultMapInt;
    }


    /**
     * ***********功能：到指定的月***********
     *
     * @param selectedIndex 指定的月份index
     */
    private void scrollToSelectedMonth(final int selectedIndex) {
        // Posting defers the scroll until after the current call returns, so the list has already
        // handled notifyDataSetChanged before it moves.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollToPosition(selectedIndex);
            }
        });
    }

    /**
     * ***********功能：测量界面尺寸***********
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        months.isEmpty();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * ***********功能：获取选中日期***********
     *
     * @return 选中的日期
     */
    public Date getSelectedDate() {
        // Returns the first entry in selectedCals, or null when nothing is selected. In PERIOD
        // modes this is not necessarily the earlier of the two ends.
        return selectedCals.size() > 0 ? selectedCals.get(0).getTime() : null;
    }

    /**
     * ***********功能：获取介于选中日期***********
     *
     * @return 以2个日期的形式，介于选中日期中间的所有日期
     */
    public List<Date> getSelectedDates() {
        // Starts from the selected days themselves. In SELECTED_PERIOD it then adds the in-between
        // cells, which doSelectDate appends after the two ends at index 2 onward.
        List<Date> selectedDates = new ArrayList<Date>();
        for (Calendar cal : selectedCals) {
            selectedDates.add(cal.getTime());
        }
        if (selectionMode == SelectionMode.SELECTED_PERIOD) {
            for (int i = 2; i < selectedCells.size(); i++) {
                MonthCellDescriptor monthCellDescriptor = selectedCells.get(i);
                selectedDates.add(monthCellDescriptor.getDate());
            }
        }

        // Sorting makes the result chronological whatever order the selection was made in.
        Collections.sort(selectedDates);

        return selectedDates;
    }

    /**
     * ***********功能：选定日期***********
     *
     * @param date 选定哪天
     * @return 是否选可以择成功
     */
    public boolean selectDate(Date date) {
        // A date counts as found only if it matches a selectable cell in some grid; days outside
        // the range or rejected by the filter return false before any state changes.
        MonthCellWithMonthIndex monthCellWithMonthIndex = //选择的是第几月
                getMonthCellWithIndexByDate(date);
        if (monthCellWithMonthIndex == null || !isDateSelectable(date)) {
            return false;
        }
        boolean wasSelected = doSelectDate(date, monthCellWithMonthIndex.cell);
        if (wasSelected) {
            // Scrolls only after a successful selection, to the month in which the matching cell
            // was found.
            scrollToSelectedMonth(monthCellWithMonthIndex.monthIndex);
        }
        return wasSelected;
    }

    /**
     * ***********功能：日期选定的实际操作***********
     *
     * @param date   点击的日期
     * @param toSelect 点击的cell项
     */
    private boolean doSelectDate(Date date, MonthCellDescriptor toSelect) {
        // The Calendar keeps the cell's time as is; it is stored in selectedCals when the date is
        // accepted.
        Calendar cal = DateGetter.getInstance().calendar();
        cal.setTime(date);
        //selectionMode为SELECTED_PERIOD显示为时长
        //selectionMode为PERIOD表示有始有终，像住宿、用车、请假等，就是从第一天到最后一天
        switch (selectionMode) {
            case SELECTED_PERIOD:
                // 取消首尾之间的日期格子，只保留首尾，然后继续按PERIOD处理
                while (selectedCells.size() > 2) {
                    selectedCells.get(2).setSelected(false);
                    selectedCells.remove(2);
                }
            case PERIOD:
                // When two ends exist, the first one is dropped. If both entries hold the same
                // day, only the duplicate Calendar is removed and the cell stays selected.
                if (selectedCals.size() >= 2) {
                    // 已有两个选中日期时，移除最早的一个
                    if (selectedCals.get(0).compareTo(selectedCals.get(1)) != 0) {
                        selectedCells.get(0).setSelected(false);
                        selectedCells.remove(0);
                    }
                    selectedCals.remove(0);
                }
                break;
            case MULTIPLE:
                // Returns null when the tapped day was already selected, which skips the add step
                // below.
                date = applyMultiSelect(date, cal);
                break;
            case SINGLE:
                // SINGLE clears everything, so the add step below always takes the empty-selection
                // branch.
                for (MonthCellDescriptor selectedCell : selectedCells) {
                    selectedCell.setSelected(false);
                }
                selectedCells.clear();
                selectedCals.clear();
                break;
            default:
                break;
        }
        // With one cell already selected there are three cases. A later date within 20 days
        // becomes the end. An earlier date replaces the start. Tapping the same cell again changes
        // nothing.
        if (date != null) {
            // Empty selection: the tapped day becomes the start and is flagged isCome.
            if (selectedCells.size() == 0) {
                selectedCells.add(toSelect);
                toSelect.setSelected(true);
                toSelect.isCome = true;
                selectedCals.add(cal);
            } else if (!selectedCells.get(0).equals(toSelect)
                    && selectedCells.get(0).getDate().before(toSelect.getDate())) {
                // Whole days between the two midnights. For example, start 1 Jun and tap 21 Jun
                // gives 20 and is accepted, while 22 Jun gives 21 and leaves the selection
                // unchanged.
                int days = (int) ((toSelect.getDate().getTime() - selectedCells.get(0).getDate().getTime())
                        / (24 * 60 * 60 * 1000));
                if (days <= 20) {
                    selectedCells.add(toSelect);
                    toSelect.setSelected(true);
                    toSelect.isLeave = true;
                    selectedCals.add(cal);
                }
            } else if (!selectedCells.get(0).equals(toSelect)
                    && selectedCells.get(0).getDate().after(toSelect.getDate())) {
                // The new earlier date is added and the old start is deselected and removed, so in
                // PERIOD the earlier day becomes the only selected cell.
                selectedCells.add(toSelect);
                toSelect.setSelected(true);
                toSelect.isCome = true;
                selectedCals.add(cal);
                selectedCells.get(0).setSelected(false);
                selectedCells.get(0).isCome = false;
                selectedCells.remove(0);
                selectedCals.remove(0);
            }
            // Once both ends exist, their order is worked out from the two cell dates, because
            // either one may be stored first.
            if (selectionMode == SelectionMode.SELECTED_PERIOD && selectedCells.size() > 1) {
                Date first;
                Date end;
                if (selectedCells.get(0).getDate().after(selectedCells.get(1).getDate())) {
                    first = selectedCells.get(1).getDate();
                    end = selectedCells.get(0).getDate();
                } else {
                    first = selectedCells.get(0).getDate();
                    end = selectedCells.get(1).getDate();
                }
                for (List<List<MonthCellDescriptor>> monthCells : cells) {
                    for (List<MonthCellDescriptor> weekCells : monthCells) {
                        for (MonthCellDescriptor dayCell : weekCells) {
                            // Scans every grid and selects the selectable cells strictly between
                            // the two ends, appending them after index 1. Cells outside the
                            // current month are never selectable, so the padding days are skipped.
                            if (dayCell.getDate().after(first)
                                    && dayCell.getDate().before(end) && dayCell.isSelectable()) {
                                dayCell.setSelected(true);
                                selectedCells.add(dayCell);
                            }
                        }
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The return value only reflects whether date is still non-null, which is true for every
        // mode except a MULTIPLE deselect.
        return date != null;
    }

    private Date applyMultiSelect(Date date, Calendar selectedCal) {
        // Removing during the for-each is followed straight away by break, so iteration never
        // continues over the changed list.
        for (MonthCellDescriptor selectedCell : selectedCells) {
            if (selectedCell.getDate().equals(date)) {
                // De-select the currently-selected date.
                selectedCell.setSelected(false);
                selectedCells.remove(selectedCell);
                date = null;
                break;
            }
        }
        // Removes the matching day from selectedCals as well. This runs even when no cell matched,
        // and then finds nothing to remove.
        for (Calendar cal : selectedCals) {
            if (sameDate(cal, selectedCal)) {
                selectedCals.remove(cal);
                break;
            }
        }

        return date;
    }

    /**
     * ***********功能：按日期选定cell格子，并判断选定是第几月***********
     *
     * @param searchDate 选定后的日期
     * @return 第几月
     */
    private MonthCellWithMonthIndex getMonthCellWithIndexByDate(Date searchDate) {
        // 只比较年、月、日，并排除掉不可选择的日期
        final Calendar searchCal = DateGetter.getInstance().calendar();
        searchCal.setTime(searchDate);
        final Calendar actCal = DateGetter.getInstance().calendar();
        int monthIndex = 0;
        for (List<List<MonthCellDescriptor>> month : cells) {
            for (List<MonthCellDescriptor> week : month) {
                for (MonthCellDescriptor actCell : week) {
                    actCal.setTime(actCell.getDate());
                    // Requiring isSelectable skips the padding days of neighbouring months and
                    // out-of-range days, so the month index returned is the one that really owns
                    // the date.
                    if (sameDate(actCal, searchCal) && actCell.isSelectable()) {
                        return new MonthCellWithMonthIndex(actCell, monthIndex);
                    }
                }
            }
            // Counts grids in the same order as months, so the result is also the adapter
            // position.
            monthIndex++;
        }
        return null;
    }

    /**
     * ***********功能：获取该月所有的日期格子们的二维数组***********
     *
     * @param month 月
     * @param startCal 该月中的某一天
     * @return
     */
    List<List<MonthCellDescriptor>> getMonthCells(MonthDescriptor month, Calendar startCal) {
        // Works on a copy so that the caller's monthCounter is not moved.
        Calendar cal = DateGetter.getInstance().calendar();
        cal.setTime(startCal.getTime());
        List<List<MonthCellDescriptor>> cells = new ArrayList<List<MonthCellDescriptor>>();
        cal.set(DAY_OF_MONTH, 1); //设为该月的第一天
        int firstDayOfWeek = cal.get(DAY_OF_WEEK); //该月第一天是周中的哪一天
        // Steps back to the start of the week that contains the 1st. For example, with Sunday (1)
        // as the first day of the week and the 1st falling on Wednesday (4), the offset is -3 and
        // the grid starts on the previous Sunday.
        int offset = cal.getFirstDayOfWeek() - firstDayOfWeek; //获取开始的offset
        cal.add(DAY_OF_MONTH, offset);
        // Adds whole weeks until the cursor moves past this month. For December (11), January of
        // the next year has month 0, which is below 12, but its year is larger, so the year check
        // ends the loop.
        while ((cal.get(MONTH) < month.getMonth() + 1 || cal.get(YEAR) < month.getYear())
                && cal.get(YEAR) <= month.getYear()) { //没有超过这个月
            List<MonthCellDescriptor> weekCells = new ArrayList<MonthCellDescriptor>();
            cells.add(weekCells);
            // Every row has exactly seven cells, so the mark setters can use DAY_OF_WEEK - 1 as a
            // column index.
            for (int c = 0; c < 7; c++) {
                Date date = cal.getTime();
                boolean isCurrentMonth = cal.get(MONTH) == month.getMonth(); //判断是否是本月份
                boolean isSelected = isCurrentMonth && containsDate(selectedCals, cal); //判断是否选中
                // A day can be selected only if it belongs to this month, lies in [minCal, maxCal)
                // and passes the optional filter.
                boolean isSelectable = isCurrentMonth && betweenDates(cal, minCal, maxCal) && isDateSelectable(date); //是否能被选中
                boolean isToday = sameDate(cal, today); //判断是否是今天
                int value = cal.get(DAY_OF_MONTH); //获取几号
                //初始化 cell
                MonthCellDescriptor cell = new MonthCellDescriptor(date, isCurrentMonth, isSelectable, isSelected, isToday, value);
                // Preset selections are added to selectedCells as the grids are built. A cell
                // after the first preset date is marked isLeave; the first one itself, or anything
                // earlier, is marked isCome.
                if (isSelected) { //如果该cell选中了赋值前后日期
                    selectedCells.add(cell);
                    if (cell.getDate().after(selectedCals.get(0).getTime())) {
                        cell.isLeave = true;
                    } else {
                        cell.isCome = true;
                    }
                }
                weekCells.add(cell);
                cal.add(Calendar.DATE, 1);
            }
        }

        return cells;
    }

    /**
     * 功能：设置节假日标识
     */
    public void setFestvalMark(SparseArray<HolidayCalendarObject> holidaysMap) {
        // Writes holiday labels and types into existing cells using the same key decoding and grid
        // lookup as setRecentlyMark.
        if (holidaysMap == null || holidaysMap.size() <= 0)
            return;
        MonthDescriptor month = months.get(0); //最开始的月份
        int currentYear = DateGetter.getInstance().get().getYear(); //当前年
        int startYear = month.getYear(); //最开始的年份
        int startMonth = month.getMonth() + 1; //最开始的月份6月的值是5

        Calendar calendar = DateGetter.getInstance().calendar();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);//设置周索引的起始值是1，即周日

        for (int i = 0; i < holidaysMap.size(); i++) {
            int key = holidaysMap.keyAt(i); //某一天
            HolidayCalendarObject holidayObj = holidaysMap.valueAt(i); //日期对应的节假日

            //获取字符串的 年月日
            int year = key / 10000;
            int month2 = (key - year * 10000) / 100;
            int day = key % 100;

            year = 1900 + currentYear + year;//当前年的默认的值为当前年-1900

            calendar.set(year, month2 - 1, day);
            //获取日期是当月的第几周，以周日为第一天
            int weekInt = calendar.get(Calendar.WEEK_OF_MONTH); //某一天的周索引
            int dayInt = calendar.get(Calendar.DAY_OF_WEEK); // 周中的某个天,周日为1
            // 日期所处的月的年与此日历的年的差，比如今是2015，日期2016则=1;差几年12个月，再加上当前月与日期的月差
            int mothInt = (year - startYear) * 12 + (month2 - startMonth);

            if (cells.size() > mothInt && mothInt >= 0) {// 存在其日期对应的月
                List<List<MonthCellDescriptor>> cellsTemp = cells.get(mothInt);//是几月的所有天的集合
                int cellTempCount = cellsTemp.size();
                if (cellTempCount > weekInt - 1) {//天所在的周
                    List<MonthCellDescriptor> weelCellsTemp = cellsTemp.get(weekInt - 1);
                    int weelCellTempCount = weelCellsTemp.size();
                    if (weelCellTempCount > dayInt - 1) {
                        MonthCellDescriptor monthCellDescriptorTemp = weelCellsTemp.get(dayInt - 1);
                        //默认显示几号
                        String stringTemp = Integer.toString(monthCellDescriptorTemp.getValue());
                        //根据节假日信息设置显示文字与类型
                        if (holidayObj != null) {
                            String holidayName = holidayObj.holidayName;
                            // The name replaces the number only for holiday types "0" and "3", and
                            // only when the name is non-empty.
                            if (!TextUtils.isEmpty(holidayName) && ("0".equals(holidayObj.holidayType) || "3".equals(holidayObj.holidayType))) {
                                stringTemp = holidayName;
                            }
                            String holidaytype = holidayObj.holidayType;
                            // Types "0" and "1" map to cell type 1 and "2" maps to 2; any other
                            // type, including null, maps to 0. A null holidayObj leaves the type
                            // unchanged.
                            if ("0".equals(holidaytype) || "1".equals(holidaytype)) {
                                monthCellDescriptorTemp.setType(1);
                            } else if ("2".equals(holidaytype)) {
                                monthCellDescriptorTemp.setType(2);
                            } else {
                                monthCellDescriptorTemp.setType(0);
                            }
                        }
                        monthCellDescriptorTemp.content = stringTemp;
                        // Set even when holidayObj is null, so every matched key gets the holiday
                        // flag and its day-number text.
                        monthCellDescriptorTemp.bHoliday = true; // ** cell文字的颜色是否要改变
                        weelCellsTemp.set(dayInt - 1, monthCellDescriptorTemp); // 设置修改后的天数cell
                        cellsTemp.set(weekInt - 1, weelCellsTemp); // 修改天对应的周
                        cells.set(mothInt, cellsTemp); // 修改周对应的月

                    }
                }
            }
        }

        adapter.notifyDataSetChanged(); //数据修改，刷新
    }

    /**
     * 功能：设置价格标识
     */
    public void setPriceMark(SparseArray<String> priceMap, SparseArray<String> monthLowestPriceMap) {
        // Unlike the holiday and recent-day setters, this one also returns early when no months
        // exist.
        if (priceMap == null || priceMap.size() <= 0 || this.months.size() <= 0)
            return;
        MonthDescriptor month = months.get(0); //最开始的月份
        int currentYear = DateGetter.getInstance().get().getYear(); //当前年
        int startYear = month.getYear(); //最开始的年份
        int startMonth = month.getMonth() + 1; //最开始的月份6月的值是5

        Calendar calendar = DateGetter.getInstance().calendar();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);//设置周索引的起始值是1，即周日

        int length = priceMap.size();
        for (int i = 0; i < length; i++) {
            int key = priceMap.keyAt(i); //某一天
            //获取字符串的 年月日
            int year = key / 10000;
            int month2 = (key - year * 10000) / 100;
            int day = key % 100;

            year = 1900 + currentYear + year;//当前年的默认的值为当前年-1900
            calendar.set(year, month2 - 1, day);
            //获取日期是当月的第几周，以周日为第一天
            int weekInt = calendar.get(Calendar.WEEK_OF_MONTH); //某一天的周索引
            int dayInt = calendar.get(Calendar.DAY_OF_WEEK); // 周中的某个天,周日为1
            // 日期所处的月的年与此日历的年的差，比如今是2015，日期2016则=1;差几年12个月，再加上当前月与日期的月差
            int mothInt = (year - startYear) * 12 + (month2 - startMonth);

            if (cells.size() > mothInt && mothInt >= 0) {// 存在其日期对应的月
                List<List<MonthCellDescriptor>> cellsTemp = cells.get(mothInt);//是几月的所有天的集合
                int cellTempCount = cellsTemp.size();
                if (cellTempCount > weekInt - 1) {//天所在的周
                    List<MonthCellDescriptor> weeklCellsTemp = cellsTemp.get(weekInt - 1);
                    int weekCellTempCount = weeklCellsTemp.size();
                    if (weekCellTempCount > dayInt - 1) {
                        MonthCellDescriptor monthCellDescriptorTemp = weeklCellsTemp.get(dayInt - 1);
                        // Stores the price string for the matched cell.
                        monthCellDescriptorTemp.price = priceMap.get(key);
                        //判断是否为当月最低价
                        if (monthLowestPriceMap != null && monthLowestPriceMap.size() > 0) {
                            // Subtracting the day clears the two-digit day part of the key, so the
                            // same month key is used to look up that month's lowest price. For
                            // example, a key ending in 0615 becomes one ending in 0600.
                            int keyPrice = key - day;
                            String priceLowest = monthLowestPriceMap.get(keyPrice);//key是那个月的
                            // Compares as strings, so a cell is flagged as the month's lowest only
                            // when its price text exactly equals the stored lowest value.
                            if (!TextUtils.isEmpty(priceLowest) && priceLowest.equals(monthCellDescriptorTemp.price)) {
                                monthCellDescriptorTemp.isMonthLowest = true;
                            }
                        }
                        weeklCellsTemp.set(dayInt - 1, monthCellDescriptorTemp); // 设置修改后的天数cell
                        cellsTemp.set(weekInt - 1, weeklCellsTemp); // 修改天对应的周
                        cells.set(mothInt, cellsTemp); // 修改周对应的月
                    }
                }
            }
        }

        adapter.notifyDataSetChanged(); //数据修改，刷新
    }

    /**
     * 功能：设置日期标识
     */
    public void setMarkDate(SparseArray<String> markMap) {
        // Attaches an arbitrary mark string to each matched day, using the same key decoding and
        // grid lookup as the other mark setters.
        if (markMap == null || markMap.size() <= 0 || this.months.size() <= 0)
            return;
        MonthDescriptor month = months.get(0); //最开始的月份
        int currentYear = DateGetter.getInstance().get().getYear(); //当前年
        int startYear = month.getYear(); //最开始的年份
        int startMonth = month.getMonth() + 1; //最开始的月份6月的值是5

        Calendar calendar = DateGetter.getInstance().calendar();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);//设置周索引的起始值是1，即周日

        int mapSize = markMap.size();
        for (int i = 0; i < mapSize; i++) {
            int key = markMap.keyAt(i); //某一天

            //获取字符串的 年月日
            int year = key / 10000;
            int month2 = (key - year * 10000) / 100;
            int day = key % 100;

            year = 1900 + currentYear + year;//当前年的默认的值为当前年-1900

            calendar.set(year, month2 - 1, day);

            //获取日期是当月的第几周，以周日为第一天
            int weekInt = calendar.get(Calendar.WEEK_OF_MONTH); //某一天的周索引
            int dayInt = calendar.get(Calendar.DAY_OF_WEEK); // 周中的某个天,周日为1
            // 日期所处的月的年与此日历的年的差，比如今是2015，日期2016则=1;差几年12个月，再加上当前月与日期的月差
            int mothInt = (year - startYear) * 12 + (month2 - startMonth);

            if (cells.size() > mothInt && mothInt >= 0) {// 存在其日期对应的月
                List<List<MonthCellDescriptor>> cellsTemp = cells.get(mothInt);//是几月的所有天的集合
                int cellTempCount = cellsTemp.size();
                if (cellTempCount > weekInt - 1) {//天所在的周
                    List<MonthCellDescriptor> weeklCellsTemp = cellsTemp.get(weekInt - 1);
                    int weekCellTempCount = weeklCellsTemp.size();
                    if (weekCellTempCount > dayInt - 1) {
                        MonthCellDescriptor monthCellDescriptorTemp = weeklCellsTemp.get(dayInt - 1);
                        monthCellDescriptorTemp.markStr = markMap.get(key);
                        weeklCellsTemp.set(dayInt - 1, monthCellDescriptorTemp); // 设置修改后的天数cell
                        cellsTemp.set(weekInt - 1, weeklCellsTemp); // 修改天对应的周
                        cells.set(mothInt, cellsTemp); // 修改周对应的月
                    }
                }
            }
        }
        adapter.notifyDataSetChanged(); //数据修改，刷新
    }

    /**
     * **********＊＊＊功能：判断能否被点击＊＊＊*************
     *
     * @param date 某天的日期
     * @return 是否能点击
     */
    private boolean isDateSelectable(Date date) {
        // With no filter set, every date is allowed.
        return dateConfiguredListener == null || dateConfiguredListener.isDateSelectable(date);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnInvalidDateSelectedListener(OnInvalidDateSelectedListener listener) {
        invalidDateListener = listener;
    }

    public void setDateSelectableFilter(DateSelectableFilter listener) {
        dateConfiguredListener = listener;
    }

    public void setCellClickListener(CalendarCellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    public void setCellLookListener(CalendarCellLookInterface cellLookListener) {
        this.cellLookListener = cellLookListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public interface OnInvalidDateSelectedListener {
        void onInvalidDateSelected(Date date);
    }

    /**
     * Optionally set a listener to validate date selections. The listener can
     * return {@code true} to allow selection or {@code false} to disallow it.
     */
    public interface DateSelectableFilter {
        boolean isDateSelectable(Date date);
    }

    /**
     * *******＊＊*＊功能：处理日期Celll格子视图的点击以及数据赋值＊＊＊**************
     */
    private class CellClickedListener implements MonthView.Listener {
        /**
         * Receives taps from the MonthView cells, because the adapter disables list-item clicks.
         */
        @Override
        public void handleClick(MonthCellDescriptor cell) {
            /** cell是点击的当日*/
            Date clickedDate = cell.getDate();
            Calendar clickedCalendar = DateGetter.getInstance().calendar();
            clickedCalendar.setTime(cell.getDate());

            //格子点击事件
            if (cellClickListener != null) {
                // The cell-click callback runs on every tap, before and whether or not the
                // selection changes.
                cellClickListener.onCellClick(clickedCalendar);
            }
            //选中
            if (doSelectDate(clickedDate, cell)) {
                if (dateListener != null) {
                    dateListener.onDateSelected(clickedDate);
                }
            }

        }
    }

    /**
     * ＊＊＊功能：默认的非法日期监听 对于某一天的数据显示的内容＊＊＊
     */
    private class DefaultOnInvalidDateSelectedListener implements OnInvalidDateSelectedListener {
        @Override
        public void onInvalidDateSelected(Date date) {
            // maxCal is one minute before midnight of maxDate, so with the medium date format the
            // message shows the day before maxDate as the end of the range.
            String errMessage = getResources().getString(R.string.calendar_invalid_date, fullDateFormat.format(minCal.getTime()), fullDateFormat.format(maxCal.getTime()));
            UiKit.showToast(errMessage, getContext());
        }
    }

    /**
     * ＊＊＊功能：日期适配器＊＊＊
     */
    private class MonthAdapter extends BaseAdapter {
        /**
         * One prebuilt MonthView per month, indexed like months and cells.
         */
        private ArrayList<MonthView> monthViews = new ArrayList<MonthView>();
        private final LayoutInflater inflater;

        private MonthAdapter() {
            inflater = LayoutInflater.from(getContext());
        }


        @Override
        public void notifyDataSetChanged() {
            LogCat.e("xsStart", System.currentTimeMillis() + "");
            // Each refresh throws away every MonthView and creates a fresh one per month. Because
            // a new view starts uninitialised, getView builds it again from the current cell data,
            // which is how mark and selection changes become visible.
            monthViews.clear();
            for (int i = 0; i < getCount(); i++) {
                monthViews.add(MonthView.create(CalendarPickerView.this, inflater, listener, today));
            }
            super.notifyDataSetChanged();
            LogCat.e("xsEnd", System.currentTimeMillis() + "");
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public boolean isEnabled(int position) {
            // Whole rows are not clickable; taps are handled inside each MonthView through the
            // cell listener.
            return false;
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and the prebuilt view for this position is returned. This
            // relies on notifyDataSetChanged having created a view for every position.
            final MonthView monthView = monthViews.get(position);
            monthView.setCellLookListener(cellLookListener);

            // The inited flag makes each view bind its month and grid only once per refresh,
            // however many times the list asks for it.
            if (!monthView.inited) {
                monthView.init(months.get(position), cells.get(position));
                monthView.inited = true;
            }
            return monthView;
        }

    }

    /**
     * Pairs a found cell with the index of the month grid that contains it, which is also the list
     * position that selectDate scrolls to.
     */
    private static class MonthCellWithMonthIndex {
        public MonthCellDescriptor cell; //日期格子对象
        public int monthIndex;

        public MonthCellWithMonthIndex(MonthCellDescriptor cell, int monthIndex) {
            this.cell = cell;
            this.monthIndex = monthIndex;
        }
    }
}
