/*
 * Handles three tracking calls that come from web pages. Each one parses the call's payload into a
 * WebappTrackParamsObject, checks one required field, forwards the data to Track and then writes a
 * trace entry through LogCatManger. A payload that fails the check gets an error trace entry
 * instead of a tracking call. Any exception while parsing, sending or logging is caught and
 * dropped, so the caller never sees a failure, and a throw from Track also skips the success
 * entry.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.params.WebappTrackParamsObject;
import com.beldarex.service.module.webapp.core.log.LogCatManger;
import com.beldarex.service.module.webapp.core.log.WebappLog;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.track.Track;
import com.qualerel.track.data.PageExtra;

/**
 * H5OTA的统计打点工具类
 * 
 */
public class WebappTraceTools {
    /** 页面访问 */
    public static void set_page(IWebapp iWebapp, H5CallContent data) {

        try {
            // A null result or a null param is handled like a missing page name: no page view is
            // sent and an error entry is logged.
            H5CallTObject<WebappTrackParamsObject> h5CallTObject = data.getH5CallContentObject(WebappTrackParamsObject.class);
            if (h5CallTObject != null && h5CallTObject.param != null
                && !TextUtils.isEmpty(h5CallTObject.param.pagename)) {

                // Only pagename is checked, so resourceId and rCity are copied as given, even when
                // they are null or empty.
                PageExtra extra = new PageExtra();
                extra.resourceId = h5CallTObject.param.resourceId;
                extra.rCity = h5CallTObject.param.rCity;
                // 页面访问统计
                Track.getInstance(iWebapp.getWebappActivity()).trackPageView(
                    h5CallTObject.param.pagename, extra);
                // 日志输出
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_trace, data.jsApiName, data.formatString, null));
            } else { // 数据校验失败
                // The error entry still records the API name and the formatted payload, so a
                // rejected call can be traced back to its input.
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_err_trace, data.jsApiName, data.formatString, null));
            }
        } catch (Exception e) {
        }
    }

    /** 事件访问 */
    public static void set_event(IWebapp iWebapp, H5CallContent data) {

        try {
            H5CallTObject<WebappTrackParamsObject> h5CallTObject = data.getH5CallContentObject(WebappTrackParamsObject.class);
            // Only eventId is required here, and pagename and type are optional.
            if (h5CallTObject != null && h5CallTObject.param != null
                && !TextUtils.isEmpty(h5CallTObject.param.eventId)) {

                // TextUtils.isEmpty treats null and "" alike, so both fall into the activity-based
                // branch.
                if (TextUtils.isEmpty(h5CallTObject.param.pagename)) {
                    // 未指定页面名：按当前页面记录事件
                    Track.getInstance(iWebapp.getWebappActivity()).sendCommonEvent(iWebapp.getWebappActivity(),
                        h5CallTObject.param.eventId, h5CallTObject.param.type);
                } else {
                    // 指定页面名：按该页面记录事件
                    Track.getInstance(iWebapp.getWebappActivity()).sendCommonEvent(
                        h5CallTObject.param.pagename, "", "", h5CallTObject.param.eventId,
                        h5CallTObject.param.type);
                }

                // 日志输出
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_trace, data.jsApiName, data.formatString, null));
            } else { // 数据校验失败
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_err_trace, data.jsApiName, data.formatString, null));
            }
        } catch (Exception e) {
        }
    }

    /** 事件响应统计类 */
    public static void set_category_event(IWebapp iWebapp, H5CallContent data) {

        try {
            H5CallTObject<WebappTrackParamsObject> h5CallTObject = data.getH5CallContentObject(WebappTrackParamsObject.class);
            // For this call, category is the only required field.
            if (h5CallTObject != null && h5CallTObject.param != null
                && !TextUtils.isEmpty(h5CallTObject.param.category)) {
                WebappTrackParamsObject item = h5CallTObject.param;
                // Only the exact string "1" selects a resource event. That event sends category,
                // optLabel, optValue and desc, and ignores action and pagename. A null or any
                // other eventType goes to postWebappData, which also sends action and pagename.
                if ("1".equals(item.eventType)) {
                    Track.getInstance(iWebapp.getWebappActivity()).sendResourceEvent(item.category,
                        item.optLabel, item.optValue, item.desc);
                } else {
                    // 事件响应统计
                    Track.getInstance(iWebapp.getWebappActivity()).postWebappData(item.category,
                        item.action, item.optLabel, item.optValue, item.pagename);
                }

                // 日志输出
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_trace, data.jsApiName, data.formatString, null));
            } else { // 数据校验失败
                LogCatManger.getInstance().logHandler(iWebapp,
                    new WebappLog(LogCatManger.ELogType._h5_err_trace, data.jsApiName, data.formatString, null));
            }
        } catch (Exception e) {
        }
    }
}
