/*
 * Shows a single-day date picker for a web page call and returns the tapped day as the activity
 * result. startActivityForResult passes the call object in the intent, onCreate runs initView,
 * which reads it or finishes, and then initCalendar, which sets the selectable range, the
 * preselected day, optional per-day prices, marked days, the tip text and festivals. initPriceMap
 * fills priceMap, indexMap, priceList and monthLowPriceMap, either from the passed list or from a
 * server response. customizeCellFace and isBeforeMinDay read that state for each cell, and
 * onCellClick reads it to build the result.
 */
package com.beldarex.service.module.webapp.activity.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.module.calendar.BaseCalendarActivity;
import com.beldarex.service.module.calendar.view.CalendarCellView;
import com.beldarex.service.module.calendar.view.CalendarPickerView;
import com.beldarex.service.module.calendar.view.MonthCellDescriptor;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.utils.network.GetDataTools;
import com.beldarex.service.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.beldarex.service.module.webapp.entity.datetime.params.PriceConfObject;
import com.beldarex.utils.AnimationMagic;
import com.beldarex.utils.time.util.Lunar;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.LogCat;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.date.DateTools;
import com.qualerel.utils.string.StringConversionUtil;
import com.qualerel.utils.ui.DimenUtils;
import com.qualerel.utils.ui.UiKit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 WebView日历选择
 */
public class WebappCalendarActivity extends BaseCalendarActivity {
    private static final String EXTRA_PICKCOMMONCALENDAR = "pickCommonCalendar";

    /**
     * Result extra holding the picked day as a Calendar; onCellClick also adds "priceInfo" and
     * "selectedStartDate".
     */
    public static final String EXTRA_SELECTED_DATE = "selectedDate";
    private H5CallTObject<PickCommonCalendarParamsObject> pickCommonCalendar;

    private TextView tv_start_date;
    private CalendarPickerView calendar;

    /**
     * Length of the default selectable range in days, counting today, used when either bound is
     * empty: 60 gives today plus 59 more days.
     */
    public static int PRE_SALE_PERIOD = 60;

    /**
     * Cached by the first isBeforeMinDay call and reused for every later cell.
     */
    private Date minDate;

    /**
     * 价格参数
     */
    private SparseArray<String> priceMap = new SparseArray<String>();
    /**
     * Maps a day key to that day's position in priceList, so a click can return the raw price
     * record.
     */
    private HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
    private ArrayList<Object> priceList;
    private SparseArray<String> monthLowPriceMap = new SparseArray<String>();
    /**
     * Day key to the text shown under a marked day, filled from param.markDate.
     */
    private SparseArray<String> markMap = new SparseArray<String>();
    private boolean bHasPrice = false;
    /**
     * Stays true unless priceConf.priceOnly is "1"; while true, days whose price is "0" are made
     * unselectable.
     */
    private boolean bPriceOnly = true;
    private String orangeTip;

    /**
     * Keys read from each price record; priceConf.match can replace them, and the "list" entry
     * sets serverPriceListKey.
     */
    private String dateKey = "date";
    private String priceKey = "price";
    private String serverPriceListKey;

    private Calendar mStartSelectableCalendar;
    private Calendar mEndSelectableCalendar;

    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    private Calendar mSelectedCalendar;

    public static void startActivityForResult(Activity activity, H5CallTObject<PickCommonCalendarParamsObject> pickCommonCalendar, int requestCode) {
        Intent intent = new Intent(activity, WebappCalendarActivity.class);
        intent.putExtra(EXTRA_PICKCOMMONCALENDAR, pickCommonCalendar);
        activity.startActivityForResult(intent, requestCode);
        AnimationMagic.activityIn(activity, R.anim.ani_bottom_in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webapp_activity_calendar_picker);

        initView();
        // initView may already have called finish, but onCreate still runs, so this check keeps
        // initCalendar from reading a missing parameter object.
        if (pickCommonCalendar != null && pickCommonCalendar.param != null) {
            initCalendar();
        }
    }

    private void initView() {
        pickCommonCalendar = (H5CallTObject<PickCommonCalendarParamsObject>) getIntent().getSerializableExtra(EXTRA_PICKCOMMONCALENDAR);
        if (pickCommonCalendar != null && pickCommonCalendar.param != null) {
            String title = pickCommonCalendar.param.title;
            title = TextUtils.isEmpty(title) ?  "日期选择" : title;
            setTitle(title);
            calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
            calendar.setCellClickListener(this);
            calendar.setCellLookListener(this);
            calendar.setBReuseView(true);
            tv_start_date = (TextView) findViewById(R.id.tv_start_date);
            showLunar = TextUtils.equals("1", pickCommonCalendar.param.showLunarCalendar);
        } else {
            finish();
        }

        // Both selection backgrounds are hidden whether or not parameters were found.
        firstClickBg.showBg(false);
        secondClickBg.showBg(false);
    }

    private void initCalendar() {
        PriceConfObject priceConf = pickCommonCalendar.param.priceConf;
        String startDate = pickCommonCalendar.param.startDate;
        String endDate = pickCommonCalendar.param.endDate;
        // If either bound is empty, both are ignored and the default range is used.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            mStartSelectableCalendar = DateGetter.getInstance().calendar();
            mEndSelectableCalendar = DateGetter.getInstance().calendar();
            mEndSelectableCalendar.add(Calendar.DAY_OF_YEAR, PRE_SALE_PERIOD - 1);
        } else {
            // Explicit bounds have their time cleared, so their days compare by date alone.
            Date start = DateTimeUtils.clearTime(DateTimeUtils.parseFromDateOnly(startDate));
            Date end = DateTimeUtils.clearTime(DateTimeUtils.parseFromDateOnly(endDate));
            mStartSelectableCalendar = DateGetter.getInstance().calendar();
            mStartSelectableCalendar.setTime(start);

            mEndSelectableCalendar = DateGetter.getInstance().calendar();
            mEndSelectableCalendar.setTime(end);
        }

        String selectedStartDate = pickCommonCalendar.param.selectedStartDate;
        Date selectedDate;
        // If parsing the preselected day throws, the first selectable day is used instead.
        try {
            selectedDate = DateTimeUtils.parseFromDateOnly(selectedStartDate);
        } catch (Exception e) {
            selectedDate = mStartSelectableCalendar.getTime();
        }
        mSelectedCalendar = DateGetter.getInstance().calendar();
        mSelectedCalendar.setTime(selectedDate);
        mStartCalendar = DateGetter.getInstance().calendar();
        mStartCalendar.setTime(mStartSelectableCalendar.getTime());
        setMidnight(mStartCalendar);
        mEndCalendar = DateGetter.getInstance().calendar();
        mEndCalendar.setTime(mEndSelectableCalendar.getTime());
        // The end passed to calendar.init is midnight of the day after the last selectable day, so
        // a range ending on the 10th passes the 11th at 00:00.
        mEndCalendar.add(Calendar.DATE,1);
        setMidnight(mEndCalendar);
        calendar.setBReuseView(true);
        calendar.init(mSelectedCalendar.getTime(), mStartCalendar.getTime(), mEndCalendar.getTime(), 0, this);

        // 价格列表
        if (priceConf != null) {
            bHasPrice = true;
            Map<String, String> match = priceConf.match;
            if (match != null) {
                String tempDate = match.get("date");
                if (!TextUtils.isEmpty(tempDate)) {
                    dateKey = tempDate;
                }
                String tempPrice = match.get("price");
                if (!TextUtils.isEmpty(tempPrice)) {
                    priceKey = tempPrice;
                }
                // Without a "list" entry, serverPriceListKey stays null and getPriceListFromServer
                // never sends a request.
                serverPriceListKey = match.get("list");
            }
            if ("1".equals(priceConf.priceOnly)) {
                bPriceOnly = false;
            }
            orangeTip = priceConf.orangeTip;
            setPriceList(priceConf.priceList);
        }

        // 标记日期处理
        if (pickCommonCalendar.param.markDate != null && pickCommonCalendar.param.markDate.size() > 0) {
            // Each entry is read as a map with "date" and "text" strings; a later entry with the
            // same day overwrites an earlier one.
            for (Map markObject : (ArrayList<Map>) (ArrayList) pickCommonCalendar.param.markDate) {
                String markDate = (String) markObject.get("date");
                String markText = (String) markObject.get("text");
                Date tempDate = DateTimeUtils.parseFromDateOnly(markDate);
                int dateKey = DateTools.getDateKeyFromDate(tempDate);
                markMap.put(dateKey, markText);
            }
        }

        if (!TextUtils.isEmpty(pickCommonCalendar.param.tips)) {
            tv_start_date.setText(pickCommonCalendar.param.tips);
            tv_start_date.setVisibility(View.VISIBLE);
        }

        if (markMap != null & markMap.size() > 0) {
            calendar.setMarkDate(markMap);
        }
        showLunar = TextUtils.equals("1", pickCommonCalendar.param.showLunarCalendar);
        getFestval();
    }

    /**
     * 初始化价格表
     */
    private void initPriceMap(ArrayList<Object> list) {
        priceList = list;
        priceMap.clear();
        indexMap.clear();
        monthLowPriceMap.clear();
        // For each record, the day and price are read with the field keys dateKey and priceKey.
        // The local dateKey declared below is an int day key that shadows the field only after
        // that read.
        for (int i = 0; i < list.size(); i++) {
            Map<String, String> object = (Map<String, String>) list.get(i);
            String date = object.get(dateKey);
            String price = object.get(priceKey);
            Date tempDate = DateTimeUtils.parseFromDateOnly(date);
            int dateKey = DateTools.getDateKeyFromDate(tempDate);
            priceMap.put(dateKey, price);
            indexMap.put(dateKey, i);

            // Monthly lowest prices are tracked only when orangeTip is "true", and only for days
            // not before the minimum day. Example for one month with prices "120", "0", "95": 120
            // is stored because the stored low starts at 0, "0" is skipped by the curPrice > 0
            // test, and 95 replaces 120.
            if ("true".equals(orangeTip)) {
                if (!isBeforeMinDay(tempDate)) {
                    int monthKey = DateTools.getMonthKeyFromDate(tempDate);
                    float curPrice = StringConversionUtil.parseFloat(price, 0);
                    float curMonthLowPrice = StringConversionUtil.parseFloat(monthLowPriceMap.get(monthKey), 0);
                    if (curPrice > 0 && (curPrice < curMonthLowPrice || curMonthLowPrice == 0)) {
                        monthLowPriceMap.put(monthKey, price);
                    }
                }
            }
        }
        // The picker gets price marks only when at least one record was read.
        if (priceMap.size() > 0) {
            calendar.setPriceMark(priceMap, monthLowPriceMap);
        }
    }

    /**
     * 设置价格列表
     */
    private void setPriceList(ArrayList<Object> priceList) {
        // A sent server request takes precedence: the passed list is ignored even before the
        // response arrives.
        if (!getPriceListFromServer() && priceList != null) {
            initPriceMap(priceList);
        }
    }

    private boolean getPriceListFromServer() {
        boolean isGet = false;
        if (pickCommonCalendar != null && pickCommonCalendar.param != null && pickCommonCalendar.param.priceConf != null) {
            PriceConfObject priceConf = pickCommonCalendar.param.priceConf;
            // A request is sent only when both request parameters and a list key exist; isGet then
            // tells setPriceList to skip the local list.
            if (priceConf.getDataParams != null && !TextUtils.isEmpty(serverPriceListKey)) {
                isGet = true;
                sendRequest(GetDataTools.buildGetDataRequester(priceConf.getDataParams,this), new IRequestCallback() {
                    @Override
                    public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                        if (response != null) {
                            try {
                                // The body is read as a generic object and treated as a map. Only
                                // an ArrayList under serverPriceListKey replaces the price state;
                                // a failed cast or parse is logged and leaves the existing state
                                // unchanged.
                                Object obj = response.getResponseBody(Object.class);
                                if (obj != null) {
                                    Map<String,Object> priceMap = (Map<String, Object>) obj;
                                    Object priceArray = priceMap.get(serverPriceListKey);
                                    if (priceArray != null && priceArray instanceof ArrayList) {
                                        initPriceMap((ArrayList<Object>) priceArray);
                                    }
                                }
                            } catch (Exception e) {
                                LogCat.e("wrn calender", "e=" + e);
                            }
                        }
                    }

                    @Override
                    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                        // Business and network errors are shown as a toast only when loadingType
                        // is "1"; otherwise they pass silently.
                        if ("1".equals(pickCommonCalendar.param.priceConf.loadingType)) {
                            UiKit.showToast(response.getRspDesc(), mActivity);
                        }
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                        if ("1".equals(pickCommonCalendar.param.priceConf.loadingType)) {
                            UiKit.showToast(errorInfo.getDesc(), mActivity);
                        }
                    }
                });
            }
        }
        return isGet;
    }

    /**
     * Returning false or null from these base-class hooks keeps the behaviour they control
     * switched off in this picker.
     */
    @Override
    public boolean isComeSelectedBgNormal(Date date) {
        return false;
    }

    @Override
    public boolean isLeaveSelectedBgNormal(Date date) {
        return false;
    }

    @Override
    public void onCellClick(Calendar calendar) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED_DATE, calendar);
        // A day with an entry in indexMap also returns its raw price record as JSON under
        // "priceInfo". Every click returns the day under EXTRA_SELECTED_DATE and as text formatted
        // by DATE_FORMAT_DATE_YYYY_MM_DD.
        Integer index = indexMap.get(DateTools.getDateKeyFromDate(calendar.getTime()));
        if (index != null) {
            Object priceObj = priceList.get(index);
            String priceInfo = JsonHelper.getInstance().toJson(priceObj);
            intent.putExtra("priceInfo", priceInfo);
        }
        intent.putExtra("selectedStartDate", DateTools.DATE_FORMAT_DATE_YYYY_MM_DD.format(calendar.getTime()));
        // The result is set before finish, so the caller receives it together with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getFirstSelectedCellText() {
        return null;
    }

    @Override
    public String getSecondSelectedCellText() {
        return null;
    }

    @Override
    public void finish() {
        // The exit animation mirrors the entry animation in startActivityForResult and also plays
        // when initView finishes early.
        super.finish();
        AnimationMagic.activityOut(this, R.anim.ani_bottom_out);
    }

    /**
     * 判断是否小于最小日期
     */
    @Override
    protected boolean isBeforeMinDay(Date date) {
        // The minimum is the later of today at midnight and the range start. If the range starts
        // three days ahead, days before that start count as before the minimum.
        if (minDate == null) {
            Calendar today = DateGetter.getInstance().calendar();
            setMidnight(today);
            today = today.getTime().before(mStartCalendar.getTime()) ? mStartCalendar : today;
            minDate = today.getTime();
        }
        return date.before(minDate);
    }

    @Override
    public boolean isExtraPreDay(Date date) {
        return false;
    }

    @Override
    public boolean isbetweenDates(Date date) {
        return false;
    }

    @Override
    public void customizeCellFace(CalendarCellView cellView, MonthCellDescriptor cellDescriptor) {
        // Selectability from the descriptor can be overridden below by the price rules.
        int textColor = getCellPriceTextColor(cellDescriptor);
        float date_text_size = cellDescriptor.bHoliday ? festivalTextsize : dayTextsize;
        String value;
        if (TextUtils.isEmpty(cellDescriptor.content)) {
            value = Integer.toString(cellDescriptor.getValue());
        } else {
            value = cellDescriptor.content;
        }
        cellView.setTextSize(date_text_size);
        boolean isSelectable = cellDescriptor.isSelectable();

        boolean hasPrice = false;
        // When prices are in use, a price other than "0" on a day not before the minimum makes the
        // cell selectable and gives it the lowest-price colour if it is the month's lowest. A "0"
        // price makes the cell unselectable while bPriceOnly is true.
        if (bHasPrice) {
            if (!"0".equals(cellDescriptor.price)) {
                if (!isBeforeMinDay(cellDescriptor.getDate())) {
                    textColor = !cellDescriptor.isMonthLowest ? textColor : lowestPriceTextColor;
                    isSelectable = true;
                    hasPrice = true;
                }
            } else {
                if (bPriceOnly) {
                    isSelectable = false;
                }
            }
        }
        String markStr = cellDescriptor.markStr;
        // Mark text is added on a second line only for cells that show no price, and it turns the
        // cell orange.
        if (!TextUtils.isEmpty(markStr) && !hasPrice) {
            textColor = getResources().getColor(R.color.main_orange);
            value = value + "\n" + markStr;
        }
        int dateTextColor = getCellTextColor(cellDescriptor, isSelectable, cellView);
        setCellView(cellDescriptor, isSelectable, cellView);
        // Labels longer than two characters, such as a day with a mark appended, are drawn at 9sp
        // instead of 14sp.
        cellView.setDate(value, DimenUtils.sp2px(mActivity, value.length() > 2 ? 9 : 14), cellView.isSelected() ? R.color.main_white : dateTextColor);
        // With the lunar display on, the lunar date takes the place of the price line; otherwise a
        // "0" price shows nothing and any other price gets the currency label.
        final String priceStr = showLunar ? Lunar.getLunar(cellDescriptor.getDate()) : "0".equals(cellDescriptor.price) ? "" : getString(R.string.label_rmb) + cellDescriptor.price;
        cellView.setPrice(priceStr, DimenUtils.sp2px(mActivity, 10),
                cellDescriptor.isMonthLowest ? textColor : (cellView.isSelected() ? R.color.main_new_blue : (isSelectable ? R.color.main_hint : dateTextColor)));
    }

    @Override
    public void calendarRefresh() {
        // Pushes the inherited holidayMap to the picker as festival marks.
        this.calendar.setFestvalMark(holidayMap);
    }
}
