/*
 * Shows one day's schedule as two parts: a height-capped list of all-day events above a scrollable
 * hour grid of timed events. Tapping an event in either part opens its detail page. initData fills
 * both parts and then, once layout has run, scrolls the grid to a starting hour. Taps from the
 * grid and from the list both go through clickAction, which records a tracking event labelled with
 * the last ScheduleState passed to update and then routes on the event type. dispatchTouchEvent
 * stops the parent from intercepting gestures that start inside the all-day area.
 */
package com.beldarex.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.beldarex.R;
import com.beldarex.calendar.ScheduleState;
import com.beldarex.calendar.StateObserverManager;
import com.beldarex.calendar.adapter.AllDayListAdapter;
import com.beldarex.entity.obj.FileItemObj;
import com.beldarex.entity.obj.JourneyItemObj;
import com.beldarex.entity.obj.WeekViewEvent;
import com.beldarex.mixapp.network.res.QueryCalendarTripResBody;
import com.beldarex.mixapp.utils.TmcUtils;
import com.beldarex.trip.QuickRecActivity;
import com.beldarex.utils.TrackUtils;
import com.beldarex.widget.calendarEventView.DayEventView;
import com.qualerel.urlroute.URLBridge;
import com.qualerel.utils.ListUtils;
import com.qualerel.utils.ui.DimenUtils;
import com.qualerel.utils.ui.UiKit;
import com.qualerel.widget.listview.MaxHeightListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScheduleModuleLayout extends LinearLayout implements StateObserverManager.Observer {

    private ScrollView scrollView;
    private DayEventView dayEventView;
    private RelativeLayout rlAllDayContainer;
    private MaxHeightListView allDayListView;
    private TextView allDayView;
    private AllDayListAdapter adapter;

    /**
     * Stays DEFAULT_STATE until update is called; it is read only to choose the view label sent
     * with the tracking event in clickAction.
     */
    private ScheduleState state = ScheduleState.DEFAULT_STATE;

    public ScheduleModuleLayout(Context context) {
        this(context, null);
    }

    public ScheduleModuleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleModuleLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * The layout is inflated into this view, so the lookups below find its children. The two
     * listener fields are already set when this runs, because field initializers run before the
     * constructor body.
     */
    private void initView() {
        inflate(getContext(), R.layout.calendar_schedule_layout, this);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        dayEventView = (DayEventView) findViewById(R.id.day_event_view);
        rlAllDayContainer = (RelativeLayout) findViewById(R.id.ll_all_day_container);
        allDayListView = (MaxHeightListView) findViewById(R.id.lv_all_day);
        adapter = new AllDayListAdapter(getContext());
        allDayListView.setAdapter(adapter);
        allDayListView.setOnItemClickListener(itemClickListener);
        allDayView = (TextView) findViewById(R.id.tv_all_day);

        dayEventView.setOnEventClickListener(eventClickListener);
    }

    /**
     * timeItems is sorted in place by start time after it is handed to the grid, so the caller's
     * list order changes. When ListUtils.isEmpty reports allDayItems empty, the whole all-day area
     * is hidden and the adapter keeps its old data.
     */
    public void initData(final List<WeekViewEvent> timeItems
            , List<WeekViewEvent> allDayItems
            , boolean currentDayInMonth) {
        if (ListUtils.isEmpty(allDayItems)) {
            rlAllDayContainer.setVisibility(GONE);
        } else {
            rlAllDayContainer.setVisibility(VISIBLE);
            adapter.replaceData(allDayItems);
            adapter.notifyDataSetChanged();
            // Each all-day row takes 27dp, up to 4 rows; 5 or more rows are capped at 122dp. For
            // example, 3 items give 81dp and 6 items give 122dp.
            int size = allDayItems.size();
            //FIXME 当allDay行程超过4个显示高度调整为4个
            allDayView.setHeight(size > 4 ? DimenUtils.dip2px(getContext(), 122) : DimenUtils.dip2px(getContext(), 27) * size);
            allDayListView.setMinimumHeight(size > 4 ? DimenUtils.dip2px(getContext(), 122) : DimenUtils.dip2px(getContext(), 27) * size);
        }
        dayEventView.refreshEventData(timeItems, new ArrayList<WeekViewEvent>(), currentDayInMonth);
        /*移动到白天的位置*/
        Collections.sort(timeItems, new Comparator<WeekViewEvent>() {
            @Override
            public int compare(WeekViewEvent o1, WeekViewEvent o2) {
                return o1.getStartTime().compareTo(o2.getStartTime());
            }
        });
        // For today the grid scrolls to the current hour. For another day it scrolls to the
        // earliest timed event's hour, which is why the sort comes first. With no timed events it
        // uses hour 1, and (1 - 1) / 24 then gives an offset of 0, the top of the grid.
        final int scrollHour;
        if (currentDayInMonth) {
            scrollHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        } else {
            if (ListUtils.isEmpty(timeItems)) {
                scrollHour = 1;
            } else {
                scrollHour = timeItems.get(0).getStartTime().get(Calendar.HOUR_OF_DAY);
            }
        }
        // The work is posted so that it runs after layout, when the grid content has a measured
        // height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The target offset is (scrollHour - 1)/24 of the content height. The current
                // scroll is subtracted because scrollBy is relative. For example, hour 9 with
                // 2400px of content gives a target of 800; if the view is already at 300, it
                // scrolls by 500.
                int moveY = (int) (((scrollHour - 1) / 24.0) * scrollView.getChildAt(0).getMeasuredHeight()) - scrollView.getScrollY();
                scrollView.scrollBy(0, moveY);
            }
        });
    }

    /**
     * Receives taps on timed events in the hour grid.
     */
    private DayEventView.EventClickListener eventClickListener = new DayEventView.EventClickListener() {
        @Override
        public void onEventClick(WeekViewEvent event, RectF eventRect) {
            clickAction(event);
        }
    };

    /**
     * Receives taps on all-day rows; the event is looked up from the adapter by row position.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WeekViewEvent weekViewEvent = (WeekViewEvent) adapter.getItem(position);
            clickAction(weekViewEvent);
        }
    };

    /**
     * 事件点击动作
     *
     * @param event 事件字段
     */
    private void clickAction(WeekViewEvent event) {
        // The tracking event is sent before the null check, so a null event is still tracked but
        // opens nothing. The label is "日视图" for WEEK and "月视图" for every other state.
        TrackUtils.setTrackEventWithValue((Activity) getContext(), "sl_rl", "行程", state == ScheduleState.WEEK ? "日视图" : "月视图", "查看详情");
        if (event != null) {
            String url;
            String base = TmcUtils.getBaseH5Url();
            // Each order type opens its own web detail page, built from the base URL plus an order
            // id and type=trip. Event types with no case here do nothing.
            switch (event.getEventType()) {
                case HOTEL:
                    String hOrderId = event.hotelOrderRedisAppResponseDTO.orderId;
                    url = base + "hotel/hotelOrderDetail?orderId=" + hOrderId + "&type=trip";
                    URLBridge.withUrl(url).bridge(getContext());
                    break;
                case INTER_PlANE:
                    String intFNo = event.intFlightOrderRedisAppResponseDTO.orderNo;
                    url = base + "iflight/interorderDetail?orderId=" + intFNo + "&type=trip";
                    URLBridge.withUrl(url).bridge(getContext());
                    break;
                case DOMETIC_PlANE:
                    String flightOrderNo = event.flightOrderRedisAppResponseDTO.orderNo;
                    url = base + "flight/orderDetail?orderId=" + flightOrderNo + "&type=trip";
                    URLBridge.withUrl(url).bridge(getContext());
                    break;
                // When orderId matches originOrderId, the normal train order page opens; otherwise
                // the change-or-refund detail page opens with that orderId.
                case TRAIN:
                    String orderNo = event.trainOrderRedisAppResponseDTO.orderId;
                    if (StringUtils.equals(orderNo, event.trainOrderRedisAppResponseDTO.originOrderId)) {
                        url = base + "train/trainOrderDetail?orderId=" + orderNo + "&type=trip";
                        URLBridge.withUrl(url).bridge(getContext());
                    } else {
                        url = base + "train/changeBackDetailTrain?orderId=" + orderNo + "&type=trip";
                        URLBridge.withUrl(url).bridge(getContext());
                    }
                    break;
                case TASK:
                    jumpToQuickRecActivity(event);
                    break;
                // Events imported from SMS have no detail page, so both SMS types only show a
                // toast.
                case SMS_IMPORT_PLANE:
                    UiKit.showToast("暂不支持查看行程详情", getContext());
                    break;
                case SMS_IMPORT_TRAIN:
                    UiKit.showToast("暂不支持查看行程详情", getContext());
                    break;
            }
        }
    }

    /**
     * Builds a JourneyItemObj from the event and opens QuickRecActivity in update mode with it. A
     * null cardDesc becomes an empty string. Each attached file's numeric fields are turned into
     * strings by concatenation.
     */
    private void jumpToQuickRecActivity(WeekViewEvent event) {
        Intent intent = new Intent(getContext(), QuickRecActivity.class);
        JourneyItemObj journeyItemObj = new JourneyItemObj();
        journeyItemObj.startTime = event.startTime;
        journeyItemObj.endTime = event.endTime;
        journeyItemObj.desc = event.cardDesc == null ? "" : event.cardDesc;
        journeyItemObj.journeySerialNo = event.cardId;
        journeyItemObj.fullDayFlag = event.fullDayFlag;
        List<QueryCalendarTripResBody.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean> itineraryFiles = event.itineraryFiles;
        ArrayList<FileItemObj> itemObjs = new ArrayList<>();
        // With null or empty itineraryFiles the list stays empty, so journeyItemObj.files is never
        // null.
        if (itineraryFiles != null && itineraryFiles.size() != 0) {
            for (QueryCalendarTripResBody.AppItineraryListGroupsBean.CardDTOSBean.ItineraryFilesBean filesBean : itineraryFiles) {
                FileItemObj fileItemObj = new FileItemObj();
                fileItemObj.fileSerialNo = filesBean.id + "";
                fileItemObj.fileType = filesBean.fileType + "";
                fileItemObj.fileUrl = filesBean.fileUrl;
                fileItemObj.voiceDesc = filesBean.voiceDesc;
                fileItemObj.voiceSecond = filesBean.voiceSecond + "";
                itemObjs.add(fileItemObj);
            }
        }
        journeyItemObj.files = itemObjs;
        String startDayStr = event.startTime.substring(0, 11);
        String endDayStr = event.endTime.substring(0, 11);
        Intent intentInsert = new Intent(getContext(), QuickRecActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isUpdate", true);
        bundle.putSerializable("journeyItemObj", journeyItemObj);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * On ACTION_DOWN, if the touch falls strictly inside the all-day container's bounds, the
     * parent is asked not to intercept the gesture. This lets the all-day list take the touch
     * instead of a paging parent. The event is still dispatched normally in every case.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] location = new int[]{0, 0};
                float rawXStart = ev.getRawX();
                float rawYStart = ev.getRawY();
                rlAllDayContainer.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = location[1] + rlAllDayContainer.getHeight();
                int right = location[0] + rlAllDayContainer.getWidth();
                if (rawXStart > left && rawXStart < right && rawYStart > top && rawYStart < bottom) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the hour grid's vertical scroll offset; ScheduleViewPager reads it for the page it
     * is showing.
     */
    public int getScrolledY() {
        return scrollView.getScrollY();
    }

    /**
     * Receives state changes from StateObserverManager; only the tracking label depends on this
     * value.
     */
    @Override
    public void update(ScheduleState state) {
        this.state = state;
    }
}
