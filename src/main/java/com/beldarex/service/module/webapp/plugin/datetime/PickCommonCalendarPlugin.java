/*
 * H5 plugin that opens a calendar screen and sends the chosen dates back to the page.
 * pick_common_calendar reads the call parameters and picks WebappCalendarActivity when the
 * selected start and end dates are equal, otherwise HotelCalendarActivity. Before launching, it
 * registers a result callback on the webapp callback handler. Each callback forwards the result
 * Intent to its own method, which copies the dates into a callback object and replies through
 * cbObj. A null Intent produces no reply.
 */
package com.beldarex.service.module.webapp.plugin.datetime;

import android.content.Intent;
import android.text.TextUtils;

import com.beldarex.hotel.calendar.HotelCalendarActivity;
import com.beldarex.hotel.calendar.PickHotelCalendarCBData;
import com.beldarex.service.module.webapp.activity.calendar.WebappCalendarActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.datetime.cbdata.PickCommonCalendarCBData;
import com.beldarex.service.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;

/**
 * @description 通用日历选择器
 */
public class PickCommonCalendarPlugin extends BaseWebappPlugin {

    public PickCommonCalendarPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        pick_common_calendar(h5CallContent);
    }

    /**
     * 选择日期
     */
    private void pick_common_calendar(H5CallContent h5CallContent) {
        final H5CallTObject<PickCommonCalendarParamsObject> pickCommonCalendar = h5CallContent.getH5CallContentObject(PickCommonCalendarParamsObject.class);
        if (pickCommonCalendar != null && pickCommonCalendar.param != null) {
            String selectedStartDate = pickCommonCalendar.param.startDate;
            String selectedEndDate = pickCommonCalendar.param.endDate;
            // TextUtils.equals treats two nulls as equal, so a call with neither selected date
            // also opens the general calendar. If one date is set and the other is null, they
            // differ and the hotel calendar opens.
            if (TextUtils.equals(pickCommonCalendar.param.selectedStartDate, pickCommonCalendar.param.selectedEndDate) ) {
                // 选中的开始与结束日期相同，使用通用日历
                WebappCalendarActivity.startActivityForResult(iWebapp.getWebappActivity(), pickCommonCalendar, iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        pickCommonCalCbToH5(pickCommonCalendar, data);
                    }
                }));
            } else {
                // 否则使用酒店日历
                HotelCalendarActivity.startActivityForResult(iWebapp.getWebappActivity(), pickCommonCalendar, iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
                    @Override
                    public void onWebappResult(int requestCode, int resultCode, Intent data) {
                        hotelCalCbToH5(pickCommonCalendar, data);
                    }
                }));
            }

        }
    }

    /**
     * 酒店日历回调
     */
    private void hotelCalCbToH5(H5CallTObject<PickCommonCalendarParamsObject> knb, Intent data) {
        // Without a result Intent nothing is sent to the page, so the H5 call gets no callback.
        if (data == null) {
            return;
        }
        if (knb != null && knb.param != null) {
            // The hotel result carries only the two selected dates and has no price information.
            PickHotelCalendarCBData pickHotelCalendarCBData = new PickHotelCalendarCBData();
            String selectedStartDate = data.getStringExtra("selectedStartDate");
            String selectedEndDate = data.getStringExtra("selectedEndDate");
            pickHotelCalendarCBData.selectedStartDate = selectedStartDate;
            pickHotelCalendarCBData.selectedEndDate = selectedEndDate;
            iWebapp.getWebappCallbackHandler().cbObj(knb, pickHotelCalendarCBData);
        }
    }

    /**
     * 通用日历回调
     */
    private void pickCommonCalCbToH5(H5CallTObject<PickCommonCalendarParamsObject> knb, Intent data) {
        if (data == null) {
            return;
        }
        if (knb != null && knb.param != null) {
            PickCommonCalendarCBData pickCommonCalendarCBData = new PickCommonCalendarCBData();
            pickCommonCalendarCBData.selectedStartDate = data.getStringExtra("selectedStartDate");
            pickCommonCalendarCBData.selectedEndDate = data.getStringExtra("selectedEndDate");
            // priceInfo comes back as JSON text and is parsed into a generic object, so the page
            // receives it as structured data rather than a quoted string. When it is missing or
            // empty, no parsing is done and the field is left unset.
            String priceInfo = data.getStringExtra("priceInfo");
            if (!TextUtils.isEmpty(priceInfo)) {
                pickCommonCalendarCBData.priceInfo = JsonHelper.getInstance().fromJson(priceInfo, Object.class);
            }
            // The reply is tied to the original call object so the callback reaches the page call
            // that started it.
            iWebapp.getWebappCallbackHandler().cbObj(knb, pickCommonCalendarCBData);
        }
    }
}
