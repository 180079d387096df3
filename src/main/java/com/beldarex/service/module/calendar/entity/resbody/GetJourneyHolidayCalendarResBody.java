/*
 * Response body whose holiday list starts as an empty list rather than null.
 */
package com.beldarex.service.module.calendar.entity.resbody;

import com.beldarex.service.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.ArrayList;

/**
 * 获取差旅年假与节假日
 */
public class GetJourneyHolidayCalendarResBody {
    public ArrayList<HolidayCalendarObject> calendarHolidayBJList = new ArrayList<>();
}
