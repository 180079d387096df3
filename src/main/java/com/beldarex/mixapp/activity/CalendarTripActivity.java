/*
 * Shows a calendar of the user's trips. It asks the server for itineraries in a window around the
 * selected month, splits each returned item into per-day pieces, and passes the date keys and
 * per-day event lists to the calendar view. The selected date is held in currentCalendar. Calendar
 * taps move it and send a new request only when the month changes, and pull-to-refresh repeats the
 * request. Each successful response is cached, and the cache is read back only when a request
 * fails while no remote itineraries are loaded.
 */
package com.beldarex.mixapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.beldarex.R;
import com.beldarex.calendar.CalendarLayout;
import com.beldarex.calendar.cache.CalendarCacheHandler;
import com.beldarex.calendar.callback.OnCalendarClickListener;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.entity.reqbody.SimpleQueryTripReqBody;
import com.beldarex.mixapp.network.RequestParam;
import com.beldarex.mixapp.network.req.QueryCalendarTripReqBody;
import com.beldarex.mixapp.network.res.QueryCalendarTripResBody;
import com.beldarex.mixapp.utils.ViewFinder;
import com.beldarex.service.component.activity.BaseActivity;
import com.beldarex.service.global.entity.EmptyObject;
import com.beldarex.service.global.entity.Profile;
import com.beldarex.service.global.impl.ProfileCacheHandler;
import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;
import com.beldarex.service.module.calendar.entity.resbody.GetJourneyHolidayCalendarResBody;
import com.beldarex.service.module.calendar.entity.webservice.TravelCalendarParameter;
import com.beldarex.service.module.webapp.core.entity.webservice.CustomService;
import com.beldarex.utils.BusinessTravelUtils;
import com.beldarex.utils.CalendarUtils;
import com.beldarex.utils.TrackUtils;
import com.beldarex.widget.pullToRefresh.CalendarPullToRefreshLayout;
import com.beldarex.widget.pullToRefresh.PullRefreshLayout;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.WebService;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.date.DateTimeUtils;
import com.qualerel.utils.date.DateTools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 新日历日程主页面
 */
public class CalendarTripActivity extends BaseActivity implements OnCalendarClickListener, View.OnClickListener {
    //主界面日历部分
    private CalendarLayout mCalendarLayout;
    /**
     * Pull-to-refresh wrapper around the calendar; its refresh listener sends the trip request
     * again for the current selection.
     */
    private CalendarPullToRefreshLayout mRefreshLayout;
    //日期
    private Set<Integer> localDateSet = new HashSet();
    /**
     * Integer date keys from DateTools.getDateKeyFromDate for days with at least one remote
     * itinerary. resolveRemoteData rebuilds them from scratch, and updateDates joins them with
     * localDateSet.
     */
    private Set<Integer> remoteDateSet = new HashSet();
    //本地日程
    private SparseArray<ArrayList<WeekViewEvent>> localJourneyMap = new SparseArray();
    //远程日程
    private SparseArray<ArrayList<WeekViewEvent>> remoteJourneyMap = new SparseArray();
    private TextView mTitleMonth;
    private TextView mTodayButton;
    private RelativeLayout rlBack;
    private ProfileCacheHandler mProfileCacheHandler = new ProfileCacheHandler();
    private CalendarCacheHandler cacheHandler;
    /**
     * Selected date, shared by the title text, the request window and refresh.
     * setCurrentSelectDate changes it in place, so it holds the last date the calendar reported.
     */
    private Calendar currentCalendar = Calendar.getInstance();
    /**
     * Field initializers run when the activity is constructed, before onCreate, so the profile is
     * read from cache once per instance.
     */
    private Profile mProfile = mProfileCacheHandler.read();
    /**
     * Last parsed response, from the network or from the cache; it is replaced on each success and
     * on the cache fallback.
     */
    QueryCalendarTripResBody resBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_business_travel_order);

        // Created before the first request because both the success and error callbacks use it.
        cacheHandler = new CalendarCacheHandler(this);
        initView();
        // Calendar.MONTH is zero-based, hence the +1: March is stored as 2 and shown as 3月.
        mTitleMonth.setText(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
        requestData(currentCalendar);
    }

    /**
     * 切换选中日期，月份变化时重新请求数据
     */
    private void setCurrentSelectDate(Date date) {
        // The previous date is kept before overwriting so the month comparison below can use it.
        Date old = currentCalendar.getTime();
        currentCalendar.setTime(date);
        // Only a month change refetches. Moving from March 10 to March 20 keeps the loaded data,
        // while moving to April 2 gives a nonzero offset and sends a new request.
        if (CalendarUtils.getMonthOffset(date, old) != 0) {
            requestData(currentCalendar);
        }
        // The title is refreshed on every selection, even within the same month.
        mTitleMonth.setText(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
    }

    private void requestData(Calendar currentCalendar) {
        // The window is built from the field this.currentCalendar, not from the parameter. Both
        // ends are forced to day 15. If the helpers return the previous and next month, a March
        // selection asks for February 15 through April 15.
        Calendar startCalendar = CalendarUtils.getLastMonthFirstDay(this.currentCalendar);
        startCalendar.set(Calendar.DATE, 15);
        Calendar endCalendar = CalendarUtils.getNextMonthLastday(this.currentCalendar);
        endCalendar.set(Calendar.DATE, 15);
        SimpleQueryTripReqBody simpleQueryTripReqBody = new SimpleQueryTripReqBody();
        QueryCalendarTripReqBody queryCalendarTripReqBody = new QueryCalendarTripReqBody();
        // The token comes from the "tmcSP" shared preferences, and both dates are sent as
        // formatted datetime strings.
        queryCalendarTripReqBody.token = SPUtils.getInstance("tmcSP").getString("app_token");
        queryCalendarTripReqBody.startDate = DateTimeUtils.formatDatetime(new Date(startCalendar.getTimeInMillis()));
        queryCalendarTripReqBody.endDate = DateTimeUtils.formatDatetime(new Date(endCalendar.getTimeInMillis()));
        WebService webService = new WebService(RequestParam.QUERY_CALENDAR_APPTRIP);
        sendRequest(RequesterFactory.create(webService, queryCalendarTripReqBody, QueryCalendarTripResBody.class),
                new IRequestCallback() {
                    @Override
                    public void onSuccess(final JsonResponse jsonResponse, RequestInfo requestInfo) {
                        // Stored in the field so the same object can be written to the cache
                        // below.
                        resBody = (QueryCalendarTripResBody) jsonResponse.getPreParseResponseBody();
                        if (resBody != null) {
                            // Order matters here. resolveRemoteData rebuilds remoteDateSet and
                            // remoteJourneyMap, then updateDates reads the rebuilt set to mark
                            // days, and setData passes the rebuilt maps to the view.
                            resolveRemoteData(resBody.appItineraryListGroups);
                            mCalendarLayout.setEventDates(updateDates());
                            setData();
                            // Written after display so a later failed request can fall back to
                            // this data.
                            cacheHandler.write(resBody);
                        }
                    }

                    @Override
                    public void onBizError(JsonResponse jsonResponse, RequestInfo info) {
                        super.onBizError(jsonResponse, info);
                    }

                    @Override
                    public void onError(ErrorInfo errInfo, RequestInfo requestInfo) {
                        // The cache is used only when no remote itineraries are loaded, so a
                        // failed refresh never replaces data already on screen with cached data.
                        if (BusinessTravelUtils.isEmpty(remoteJourneyMap)) {
                            resBody = cacheHandler.readCalendarTrip();
                            // A missing or empty cached list leaves the date marks as they are,
                            // but setData still runs so the view receives the current maps.
                            if (resBody != null && !ListUtils.isEmpty(resBody.appItineraryListGroups)) {
                                resolveRemoteData(resBody.appItineraryListGroups);
                                mCalendarLayout.setEventDates(updateDates());
                            }
                            setData();
                        }
                        // The base error handling still runs after the fallback.
                        super.onError(errInfo, requestInfo);
                    }
                });
    }

    /**
     * 为日历设置日程数据
     */
    private void setData() {
        // Local and remote maps are passed together, and both use the same integer date keys.
        mCalendarLayout.setScheduleData(localJourneyMap, remoteJourneyMap);
    }

    /**
     * @return 日历上对应的日期类型
     */
    private Set<Integer> updateDates() {
        // A new set is built on each call, so the view gets the union of local and remote keys
        // without either source set being changed.
        Set<Integer> filterResult = new HashSet<>();
        filterResult.addAll(localDateSet);
        filterResult.addAll(remoteDateSet);
        return filterResult;
    }

    /**
     * 分天存储多天的日程
     */
    private void resolveRemoteData(List<QueryCalendarTripResBody.AppItineraryListGroupsBean> eventArrangements) {
        // Cleared first so each response fully replaces the previous one. A null or empty list
        // therefore leaves no remote days at all.
        remoteDateSet.clear();
        remoteJourneyMap.clear();
        if (ListUtils.isEmpty(eventArrangements)) {
            return;
        }

        for (QueryCalendarTripResBody.AppItineraryListGroupsBean groupObj : eventArrangements) {
            // A group with no items adds no date key, so its day is not marked.
            if (ListUtils.isEmpty(groupObj.cardDTOS)) {
                continue;
            }

            // Each group stands for one day, and a multi-day item can appear in several groups.
            // Each copy is given that day's local range below.
            Date groupDate = DateTimeUtils.parseFromDateOnly(groupObj.groupDate);
            Calendar groupCalendar = Calendar.getInstance();
            groupCalendar.setTime(groupDate);
            for (WeekViewEvent itemObj : groupObj.cardDTOS) {
                // 没有结束时间时默认持续3小时
                if (TextUtils.isEmpty(itemObj.endTime)) {
                    // Example: a start of 22:30 gives an end of 01:30 the next day, and the item
                    // then goes through the cross-day branches below. If startTime fails to parse,
                    // endTime stays empty.
                    Calendar endCal = DateGetter.getInstance().calendar();
                    try {
                        endCal.setTime(DateTools.DATE_FORMAT_DEFAULT.parse(
                                itemObj.startTime));
                        endCal.add(Calendar.HOUR_OF_DAY, 3);
                        itemObj.endTime = DateTools.DATE_FORMAT_DEFAULT.format(endCal.getTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 全天日程不进行切分
                 */

                if (TextUtils.equals(itemObj.fullDayFlag, "1")) {
                    // Full-day items keep their original times; only the local flag is set.
                    itemObj.localFullDayFlag = "1";// 全天设置
                } else {
                    Date startDate = DateTimeUtils.parseFromDatetime(itemObj.startTime);
                    Date endDate = DateTimeUtils.parseFromDatetime(itemObj.endTime);
                    // 同一天
                    if (CalendarUtils.isSameDay(startDate, endDate)) {
                        // An item that starts and ends on the same day keeps its own times and
                        // flag as its local values.
                        itemObj.localFullDayFlag = itemObj.fullDayFlag;
                        itemObj.localStartTime = itemObj.startTime;
                        itemObj.localEndTime = itemObj.endTime;
                    } else if (CalendarUtils.isSameDay(groupDate, startDate)) {
                        // 1.从中间的一天以后开始
                        boolean isFullDay = CalendarUtils.isZero(startDate);
                        // The group day is the start day, so the local range runs from the real
                        // start to the midnight setMidNight gives for that day. It counts as
                        // full-day when isZero holds for the start, for example a trip starting at
                        // 00:00 and ending two days later.
                        itemObj.localFullDayFlag = isFullDay ? "1" : "0";
                        itemObj.localStartTime = itemObj.startTime;
                        itemObj.localEndTime = DateTimeUtils.formatDatetime(CalendarUtils.setMidNight(groupCalendar.getTime()));
                    } else if (CalendarUtils.isSameDay(groupDate, endDate)) {
                        // 2.到中间的一天中结束
                        boolean isFullDay = CalendarUtils.isMidNight(endDate);
                        // The group day is the end day, so the local range runs from the cleared
                        // start of that day to the real end. It counts as full-day when the end
                        // falls on midnight.
                        itemObj.localFullDayFlag = isFullDay ? "1" : "0";
                        itemObj.localEndTime = itemObj.endTime;
                        itemObj.localStartTime = DateTimeUtils.formatDatetime(CalendarUtils.clearTime(groupCalendar.getTime()));
                    } else {
                        // 3.中间的一整天
                        itemObj.localFullDayFlag = "1";
                        // A day strictly between start and end is shown as a whole day, from its
                        // cleared start to midnight.
                        itemObj.localEndTime = DateTimeUtils.formatDatetime(CalendarUtils.setMidNight(groupCalendar.getTime()));
                        itemObj.localStartTime = DateTimeUtils.formatDatetime(CalendarUtils.clearTime(groupCalendar.getTime()));
                    }
                }
            }

            Date date = DateTimeUtils.parseFromDateOnly(groupObj.groupDate);
            // The group date is parsed again to build the integer key shared by remoteDateSet and
            // the view.
            int key = DateTools.getDateKeyFromDate(date);
            // Returns the list already stored for the key, or a new one. Two groups with the same
            // date are therefore merged rather than one replacing the other, and put stores the
            // new list the first time.
            ArrayList<WeekViewEvent> journeys = remoteJourneyMap.get(key, new ArrayList<WeekViewEvent>());
            journeys.addAll(groupObj.cardDTOS);
            remoteJourneyMap.put(key, journeys);
            remoteDateSet.add(key);
        }
    }

    private void requestHoliday() {
        CustomService webService = new CustomService(TravelCalendarParameter.GET_CALENDAR_HOLIDAY_WITH_BU_JIA);
        webService.setHost("calendar-api.example");
        sendRequest(RequesterFactory.create(webService, new EmptyObject(),
                GetJourneyHolidayCalendarResBody.class), new IRequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo info) {
                if (mCalendarLayout != null) {
                    GetJourneyHolidayCalendarResBody resBody = (GetJourneyHolidayCalendarResBody) response.getPreParseResponseBody();
                    if (resBody == null || ListUtils.isEmpty(resBody.calendarHolidayBJList)) {
                        return;
                    }
                    SparseArray<HolidayCalendarObject> map = new SparseArray<>();
                    for (HolidayCalendarObject obj : resBody.calendarHolidayBJList) {
                        int key = DateTools.getDateKeyFromDate(DateTimeUtils.parseFromDateOnly(obj.holidayDate));
                        map.put(key, obj);
                    }
                    mCalendarLayout.setHolidays(map);
                }
            }

            @Override
            public void onError(ErrorInfo errInfo, RequestInfo info) {
                super.onError(errInfo, info);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo info) {
                super.onBizError(response, info);
            }
        });
    }

    private void initView() {
        rlBack = (RelativeLayout) ViewFinder.findViewById(this, R.id.rl_back);
        rlBack.setOnClickListener(this);
        mTitleMonth = (TextView) ViewFinder.findViewById(this, R.id.tv_title_month);
        mTodayButton = (TextView) ViewFinder.findViewById(this, R.id.today_button);
        mCalendarLayout = (CalendarLayout) ViewFinder.findViewById(this, R.id.ll_calendar_layout);
        mRefreshLayout = (CalendarPullToRefreshLayout) ViewFinder.findViewById(this, R.id.refresh_layout);
        // Passes the calendar's state to the refresh layout before the refresh listener is
        // attached.
        mRefreshLayout.setCalendarState(mCalendarLayout.getState());
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(currentCalendar);
                // Refreshing is turned off right after the request is sent, so the indicator does
                // not wait for the response.
                mRefreshLayout.setRefreshing(false);
            }
        });
        // Date taps arrive in onClickDate, which sends them through setCurrentSelectDate.
        mCalendarLayout.setOnCalendarClickListener(this);
        setClickListener();
    }


    private void setClickListener() {
        mTodayButton.setOnClickListener(this);
    }


    @Override
    public void onClickDate(Date date) {
        // Delegating here gives taps the same month check and title update as any other date
        // change.
        setCurrentSelectDate(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Back closes this screen.
                finish();
                break;
            case R.id.today_button:
                // The tracking event is recorded before the calendar is moved to today.
                TrackUtils.setTrackEvent(mActivity, "sl_rili", "今天");

                mCalendarLayout.toToday();
                break;
            default:
                break;
        }

    }
}
