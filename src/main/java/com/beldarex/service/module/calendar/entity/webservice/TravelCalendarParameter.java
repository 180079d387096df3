/*
 * Enumerates the remote calendar operations. Each constant pairs a service name with the handler
 * path it is sent to and a cache-options integer. The IParameter getters expose these three
 * values, so a request can be described by a single constant. Several constants share a handler
 * path and differ only by service name.
 */
package com.beldarex.service.module.calendar.entity.webservice;

import com.qualerel.netframe.serv.gateway.IParameter;

/**
 * 差旅日历相关的webService枚举
 */
public enum TravelCalendarParameter implements IParameter {
    /** 获取差旅日历中的年假和节假日 */
    GET_JOURNEY_HOLIDAY_CALENDAR("GetJourneyHolidayCalendar", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 32),

    /** 获取系统日历 */
    GET_SYSTEM_CALENDAR("GetSystemCalendar", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),

    /** 创建个人日历 */
    ADD_MEMBER_CALENDAR("AddMemberCalendar", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),

    /** 获取个人日历 */
    GET_MEMBER_CALENDAR("GetMemberCalendar", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),

    /** 获取日历资源 */
    GET_CALENDAR_RESOURCE_LIST("GetCalendarResourceList", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),

    /** 添加日程标签关联 */
    ADD_MORE_JOURNEY_LABEL_RELATION("AddMoreJourneyLabelRelation", "ordercenter/JourneyCalendar/LabelHandler.ashx", 16),

    /** 获取所有日历资源 */
    GET_ALL_CALENDAR_RESOURCE_LIST("GetAllCalendarResourceList", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),

    /** 获取含补假的节假日数据 */
    GET_CALENDAR_HOLIDAY_WITH_BU_JIA("GetCalendarHolidayWithBuJia", "common/general/CalendarHandler.ashx", 32);

    /**
     * All three fields are set once in the constructor and returned unchanged by the IParameter
     * getters below.
     */
    final String mServiceName;
    final String mAction;
    /**
     * Holds the 16 or 32 from each constant as given; this enum never interprets the value itself.
     */
    final int mCache;

    TravelCalendarParameter(String serviceName, String action, int cacheOptions) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cacheOptions;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }
}
