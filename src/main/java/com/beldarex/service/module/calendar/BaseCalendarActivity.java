/*
 * Base screen for picking dates on a month calendar, turning each day cell into its text, colours,
 * size, background and a 休/班 tip. onCreate sets up the app bar and loads the colour, size and
 * offset fields that every styling method reads, so it must run before any cell is styled.
 * getFestval fills holidayMap from the network and then asks the subclass to redraw through
 * calendarRefresh. The earliest selectable date and the 今天/明天/后天 labels are built lazily on first
 * use and never rebuilt. Subclasses supply the range tests (isbetweenDates, isExtraPreDay) that
 * decide the middle-of-range look.
 */
package com.beldarex.service.module.calendar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.R;
import com.beldarex.service.component.activity.ActionBarActivity;
import com.beldarex.service.global.entity.EmptyObject;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;
import com.beldarex.service.module.calendar.entity.resbody.GetJourneyHolidayCalendarResBody;
import com.beldarex.service.module.calendar.entity.webservice.TravelCalendarParameter;
import com.beldarex.service.module.calendar.view.CalendarCellView;
import com.beldarex.service.module.calendar.view.ColorCircleDrawable;
import com.beldarex.service.module.calendar.view.MiddleBgDrawable;
import com.beldarex.service.module.calendar.view.MonthCellDescriptor;
import com.beldarex.service.module.traveler.menu.MenuViewConfirm;
import com.beldarex.service.module.webapp.core.entity.webservice.CustomService;
import com.beldarex.widget.menu.MenuDecor;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.DimenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseCalendarActivity extends ActionBarActivity implements CalendarCellLookInterface, CalendarCellClickListener {

    /**
     * Parses each holidayDate string from the holiday response; strings not in yyyy-MM-dd form
     * throw ParseException inside getFestval.
     */
    public SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /* cell的形状 */
    public boolean mCellRectange = true;//true:长方体 false:正的

    /**
     * 节假日是否显示农历配置
     */
    protected boolean showLunar;//true:显示

    /**
     * 文字颜色配置
     */
    public int weekdayTextColor;

    /**
     * This field and the other colour fields nearby hold R.color resource ids assigned in
     * initTextColor, not resolved colour values.
     */
    public int calendar_cell_novalidate;

    public int calendar_text_selected;

    public int calendar_text_today;

    public int calendar_text_active;

    public int priceTextColor;

    public int priceTextColorNotWeekend;

    public int lowestPriceTextColor;

    public int calendar_text_inactive;

    /**
     * 节假日设置bean
     */
    protected SparseArray<HolidayCalendarObject> holidayMap = new SparseArray<>();

    /**
     * 字体大小配置
     */
    public float dayTextsize;

    public float priceTextsize;

    public float festivalTextsize;

    /**
     * 抵离状态单元格配置
     */
    protected ColorCircleDrawable firstClickBg;

    protected ColorCircleDrawable secondClickBg;


    /**
     * 时间信息配置
     */
    public String mTimeOffSet;

    /**
     * Date keys from DateTools.getDateKeyFromDate, filled by markInit together with markMap.
     */
    private int currentDateKey;//当前时间

    private int tomorrowDateKey;//明天

    private int houtianDatekey;

    /**
     * Resolved colour values set in onCreate and applied to the cell's tip paint in setCellView.
     */
    private int colorSelected;//选中颜色设置

    private int colorBan;//班的颜色

    private int colorXiu;//休的颜色

    /**
     * Pixel values converted from 3dp and 9dp in onCreate and copied onto every cell view.
     */
    private int xOffset;//班和休在各个日期中出现的偏移

    private int yOffset;

    /**
     * Earliest allowed instant, built once by flagDateInit and then kept for the activity's
     * lifetime.
     */
    private Date mFlagDate;

    /**
     * 9sp converted to pixels in onCreate.
     */
    private int mTipSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        initActionbar();
        initTextColor();//初始化颜色
        xOffset = DimenUtils.dip2px(mActivity, 3);
        yOffset = DimenUtils.dip2px(mActivity, 9);
        colorXiu = getResources().getColor(R.color.main_hint);
        colorBan = getResources().getColor(R.color.orange_pay);
        colorSelected = getResources().getColor(R.color.main_white);
        mTipSize = DimenUtils.sp2px(this, 9);
    }

    private void initActionbar() {
        setTitle("选择日期");
        setAppBarLayoutBackground(getResources().getColor(R.color.main_white));
        setActionBarTitleColor(getResources().getColor(R.color.main_primary));

        View mLine = new View(this);
        mLine.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this, 1)));
        mLine.setBackgroundColor(getResources().getColor(R.color.bg_main));
        addAppBarLayoutView(mLine);
    }

    /**
     * Adds a single always-visible item drawn by MenuViewConfirm with the text 取消; returning true
     * makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(Menu.NONE, 0, 0, "");
        MenuViewConfirm menuViewConfirm = new MenuViewConfirm(this);
        MenuDecor menuDecor = new MenuDecor.Builder()
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .build();
        menuDecor.decorate(this, menuItem, menuViewConfirm);
        menuViewConfirm.getTextView().setText("取消  ");
        return true;
    }

    /**
     * Ignores which item was picked, so any menu selection, including the cancel item, closes the
     * screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化颜色配置
     */
    private void initTextColor() {
        weekdayTextColor = R.color.main_primary;
        calendar_cell_novalidate = R.color.calendar_cell_novalidate;
        calendar_text_selected = R.color.main_white;
        calendar_text_today = R.color.main_primary;
        calendar_text_active = R.color.main_primary;
        priceTextColor = R.color.main_blue;//日历下的价格
        priceTextColorNotWeekend = R.color.main_hint;//非周末
        lowestPriceTextColor = R.color.main_orange;
        calendar_text_inactive = R.color.calendar_text_inactive;//默认日历样式的非渲染样式

        dayTextsize = getResources().getDimension(R.dimen.calendar_text_normal);
        priceTextsize = getResources().getDimension(R.dimen.calendar_price_text);
        festivalTextsize = getResources().getDimension(R.dimen.calendar_festival_text);

        // Both range-end backgrounds use the same two colours and differ only in the boolean
        // passed to ColorCircleDrawable.
        firstClickBg = new ColorCircleDrawable(getResources().getColor(R.color.main_new_blue), getResources().getColor(R.color.calender_blue), true);

        secondClickBg = new ColorCircleDrawable(getResources().getColor(R.color.main_new_blue), getResources().getColor(R.color.calender_blue), false);
    }

    /**
     * 获取节假日数据并刷新日历
     */
    public void getFestval() {
        // Sends the holiday request with an empty body; only onSuccess acts, so on an error,
        // business error or cancel the calendar keeps whatever holidays it already had.
        CustomService service = new CustomService(TravelCalendarParameter.GET_CALENDAR_HOLIDAY_WITH_BU_JIA);
        service.setHost("api.example");

        sendRequest(RequesterFactory.create(service, new EmptyObject(), GetJourneyHolidayCalendarResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                ArrayList<HolidayCalendarObject> calendarHolidayBJList = null;

                GetJourneyHolidayCalendarResBody resBody = (GetJourneyHolidayCalendarResBody) response.getPreParseResponseBody();
                if (resBody != null) {
                    calendarHolidayBJList = resBody.calendarHolidayBJList;
                }

                try {
                    // A null or empty list skips the refresh entirely.
                    if (!ListUtils.isEmpty(calendarHolidayBJList)) {
                        int dateKey;
                        for (int i = 0; i < calendarHolidayBJList.size(); i++) {
                            HolidayCalendarObject holidayCalendarObject = calendarHolidayBJList.get(i);
                            // Entries with no date are skipped; two entries for the same day leave
                            // the later one in the map.
                            if (holidayCalendarObject != null && holidayCalendarObject.holidayDate != null) {
                                Date date = sdfDateFormat.parse(holidayCalendarObject.holidayDate);
                                if (date != null) {
                                    dateKey = DateTools.getDateKeyFromDate(date);
                                    holidayMap.put(dateKey, holidayCalendarObject);
                                }
                            }
                        }

                        // Runs once after all entries are stored, not once per entry.
                        calendarRefresh();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {

            }

            @Override
            public void onCanceled(CancelInfo cancelInfo) {

            }
        });
    }

    public abstract void calendarRefresh();//刷新日历

    /**
     * mFlagDate is yesterday at the current time of day. If it is now 15:00, yesterday at 00:00
     * falls before yesterday at 15:00 and is blocked, while today at 00:00 is not. Only dates
     * before yesterday-at-this-time count as too early.
     */
    protected boolean isBeforeMinDay(Date date) {//早于最早可选日期的单元格不可点击
        if (mFlagDate == null) {
            flagDateInit();
        }
        return date.before(mFlagDate);
    }

    private void flagDateInit() {//最早可选日期为当前时间向前偏移一天
        // Works on a clone, so shifting back a day leaves the calendar returned by DateGetter
        // unchanged.
        Calendar currentTime = (Calendar) DateGetter.getInstance().calendar().clone();
        currentTime.add(Calendar.DAY_OF_MONTH, -1);
        mFlagDate = currentTime.getTime();
    }

    /**
     * 高亮显示主文本及价格
     */
    protected SpannableStringBuilder highlight(String content, int contentColor, int priceColor, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int firstLineBreakIndex = content.indexOf("\n");
        if (firstLineBreakIndex == -1) {
            builder.setSpan(new ForegroundColorSpan(contentColor), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan contentSpan = new ForegroundColorSpan(contentColor);
            ForegroundColorSpan priceSpan = new ForegroundColorSpan(priceColor);
            if (contentColor == calendar_text_selected) {
                priceSpan = contentSpan;
            }
            builder.setSpan(contentSpan, 0, firstLineBreakIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(priceSpan, firstLineBreakIndex + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new AbsoluteSizeSpan(textSize, true), firstLineBreakIndex + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 在原日期后添加价格,String类型
     */
    protected String addContentPrice(String origin, String price) {
        // A price that parses to zero (e.g. "0.00") returns origin unchanged. A non-numeric price
        // is appended as-is without ¥: "5" and "abc" give "5\n\nabc".
        try {
            Double value = Double.valueOf(Double.parseDouble(price));
            if (value == 0) {
                return origin;
            } else {
                return origin + "\n\n¥" + price;//在日期下输入日历价格
            }
        } catch (NumberFormatException e) {
            return origin + "\n\n" + price;
        }
    }

    /**
     * 在原日期后添加价格,int类型
     */
    protected String addContentPrice(String origin, int price) {
        // Unlike the String overload, separates the price with one newline, not two.
        if (price == 0) {
            return origin;
        } else {
            return origin + "\n¥" + price;//在日期下输入日历价格
        }
    }

    /**
     * 设置calendar为一天零点
     */
    protected void setMidnight(Calendar object) {
        // Changes the passed Calendar in place; the date part is kept.
        object.set(Calendar.HOUR_OF_DAY, 0);
        object.set(Calendar.MINUTE, 0);
        object.set(Calendar.SECOND, 0);
        object.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 节假日使用节日字号,其余使用默认日期字号
     */
    public float getInitialTextSize(MonthCellDescriptor cell) {
        // Any day present in holidayMap gets the festival size, whatever its holidayType.
        float textSize = dayTextsize;
        if (holidayMap != null) {
            int dateKey = DateTools.getDateKeyFromDate(cell.getDate());
            HolidayCalendarObject holidayCalendarObject = holidayMap.get(dateKey);
            if (holidayCalendarObject != null) {
                textSize = festivalTextsize;
            }
        }
        return textSize;
    }

    /**
     * 日历上备注今天明天的字
     */
    public String getTodayFromDate(Date date) {
        // Returns null for days outside today, tomorrow and the day after. Because markMap is
        // built only once, the labels do not roll over if midnight passes while the screen is
        // open, and mTimeOffSet must be set before the first call to take effect.
        if (markMap == null) {
            markInit();
        }
        int dateKey = DateTools.getDateKeyFromDate(date);
        return markMap.get(dateKey);
    }

    private SparseArray<String> markMap;

    /**
     * 初始化今天、明天、后天的备注
     */
    private void markInit() {
        Calendar calendar = DateGetter.getInstance().calendar();
        // Shifts "now" by mTimeOffSet minutes, parsed with a default of 0 when it cannot be read.
        calendar.add(Calendar.MINUTE, StringConversionUtil.parseInt(mTimeOffSet, 0));

        // Converts the shifted time to text with DateTools.DATE_FORMAT_DEFAULT and back before
        // turning it into a date key.
        currentDateKey = DateTools.getDateKeyFromDate(DateTimeUtils.parseFromDatetime(DateTools.DATE_FORMAT_DEFAULT.format(calendar.getTime())));

        // Clones, so adding 1 and then 2 days both start from the shifted today rather than piling
        // up.
        Calendar tomorrowCalendar = (Calendar) calendar.clone();
        tomorrowCalendar.add(Calendar.DATE, 1);
        Date tomorrow = DateTimeUtils.parseFromDatetime(DateTools.DATE_FORMAT_DEFAULT.format(tomorrowCalendar.getTime()));

        Calendar houtianCalendar = (Calendar) calendar.clone();
        houtianCalendar.add(Calendar.DATE, 2);
        Date houtian = DateTimeUtils.parseFromDatetime(DateTools.DATE_FORMAT_DEFAULT.format(houtianCalendar.getTime()));

        tomorrowDateKey = DateTools.getDateKeyFromDate(tomorrow);

        houtianDatekey = DateTools.getDateKeyFromDate(houtian);

        markMap = new SparseArray<>();

        markMap.put(currentDateKey, "今天");
        markMap.put(tomorrowDateKey, "明天");
        markMap.put(houtianDatekey, "后天");
    }


    /**
     * 配置默认文字文本日期MonthCellDescriptor(非农历)
     */
    public String getInitialContent(MonthCellDescriptor cell) {
        // Priority from lowest to highest: the day number, then a 今天/明天/后天 label, then a holiday
        // name, which applies only for holidayType "0" or "3".
        String content = Integer.toString(cell.getValue());//获取对应cell的日期数
        String todayStr = getTodayFromDate(cell.getDate());//获取日历上的备注

        if (!TextUtils.isEmpty(todayStr))//不是空的话日历上的主日期在内容上就显示成备注
        {
            content = todayStr;
        }

        //判断是否是节假日，并做相应设置
        int dateKey = DateTools.getDateKeyFromDate(cell.getDate());
        HolidayCalendarObject holidayCalendarObject = holidayMap.get(dateKey);
        if (holidayCalendarObject != null) {
            String holidayName = holidayCalendarObject.holidayName;

            if (!TextUtils.isEmpty(holidayName) && ("0".equals(holidayCalendarObject.holidayType) || "3".equals(holidayCalendarObject.holidayType))) {//节假日显示节日名称
                content = holidayName;
            }
            // Side effect on the descriptor: type "0" or "1" becomes 1 (shown as 休), "2" becomes 2
            // (班), and any other type, including null, becomes 0. Days with no holiday entry keep
            // their existing type.
            String holidayType = holidayCalendarObject.holidayType;
            if ("0".equals(holidayType) || "1".equals(holidayType)) {
                cell.setType(1);
            } else if ("2".equals(holidayType)) {
                cell.setType(2);
            } else {
                cell.setType(0);
            }
        }
        return content;

    }

    /**
     * 日历下的价格的文字颜色
     */
    public int getCellPriceTextColor(MonthCellDescriptor cell) {
        // Weekend prices use priceTextColor; weekdays use the hint colour.
        if (!cell.isWeekend) {
            return priceTextColorNotWeekend;
        }
        return priceTextColor;
    }

    /**
     * Later checks overwrite earlier ones, so the last match wins. A selected cell dated before
     * the minimum still ends up inactive, and an in-range cell outside the current month is shown
     * in weekdayTextColor.
     */
    public int getCellTextColor(MonthCellDescriptor monthCellDescriptor, boolean currentMonth, CalendarCellView cellView) {
        int textColor = calendar_text_active;

        //依次去判断
        /* 周六、周日 */
        if (monthCellDescriptor.isWeekend) {
            textColor = weekdayTextColor;
        }
        /* 日历面板外预留日期 */
        if (!currentMonth) {
            textColor = calendar_text_inactive;
        }
        /* 在出发返回之间 */
        if (isbetweenDates(monthCellDescriptor.getDate())) {
            textColor = weekdayTextColor;
        }
        /* 选中的日期 */
        if (monthCellDescriptor.isSelected()) {
            textColor = calendar_text_selected;
        }

        if (isBeforeMinDay(monthCellDescriptor.getDate())) {
            textColor = calendar_text_inactive;
        }

        return textColor;
    }

    /**
     * 设置单元格的可见性、背景、点击状态及休/班标记
     */
    public void setCellView(MonthCellDescriptor monthCellDescriptor, boolean currentMonth, CalendarCellView cellView) {
        // Visibility follows the descriptor's own isCurrentMonth, while enabled state below
        // follows the currentMonth argument.
        cellView.setVisibility(monthCellDescriptor.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);

        /* 设置背景 */
        if (monthCellDescriptor.isSelected() && monthCellDescriptor.isCome) {
            /* 第一个单元格的背景 */
            cellView.setBackground(firstClickBg);
        } else if (monthCellDescriptor.isSelected() && monthCellDescriptor.isLeave) {
            /* 第二个单元格的背景 */
            cellView.setBackground(secondClickBg);
        } else if (!isExtraPreDay(monthCellDescriptor.getDate()) && isbetweenDates(monthCellDescriptor.getDate())) {
            /* 中间项的背景 */
            cellView.setBackground(new MiddleBgDrawable(getResources().getColor(R.color.calender_blue)));
        }

        // Too-early dates cannot be clicked at all, which is separate from the selectable flag set
        // below.
        if (isBeforeMinDay(monthCellDescriptor.getDate())) {
            cellView.setClickable(false);
        } else {
            cellView.setClickable(true);
        }


        cellView.setEnabled(currentMonth);

        cellView.setSelectable(monthCellDescriptor.isSelectable());

        cellView.setSelected(monthCellDescriptor.isSelected());

        cellView.setCurrentMonth(currentMonth);


        cellView.xOffset = xOffset;
        cellView.yOffset = yOffset;

        int cellType = monthCellDescriptor.getType();
        // Tips are drawn only on unselected cells; types other than 1 or 2 leave the tip and paint
        // colour as they were.
        if (!monthCellDescriptor.isSelected()) {
            if (1 == cellType) {//显示休
                cellView.setPaintColor(colorXiu);
                cellView.tip = "休";
            } else if (2 == cellType) {//显示班
                cellView.setPaintColor(colorBan);
                cellView.tip = "班";
            }
        }

        // Reads the view's selected state, which was just copied from the descriptor, and switches
        // the paint to the selected colour.
        if (cellView.isSelected()) {
            cellView.setPaintColor(colorSelected);
        }


        // Stores the descriptor on the view as its tag.
        cellView.setTag(monthCellDescriptor);
    }


    /**
     * Defaults to true unless a subclass changes mCellRectange.
     */
    @Override
    public boolean cellRectange() {
        return mCellRectange;
    }


    /* 日历面板外预留日期 */
    public abstract boolean isExtraPreDay(Date date);

    /**
     * Drives both the text colour in getCellTextColor and the middle background in setCellView.
     */
    public abstract boolean isbetweenDates(Date date);

    public abstract boolean isLeaveSelectedBgNormal(Date date);

    public abstract boolean isComeSelectedBgNormal(Date date);

    public abstract String getFirstSelectedCellText();//抵达日期

    public abstract String getSecondSelectedCellText();

    /**
     * Only stores the flag; nothing here redraws the calendar.
     */
    public void showLunar(boolean lunar) {
        showLunar = lunar;
    }


}
