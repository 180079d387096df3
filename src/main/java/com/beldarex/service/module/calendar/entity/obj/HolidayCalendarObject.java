package com.beldarex.service.module.calendar.entity.obj;

/**
 * 国定假日数据
 */
public class HolidayCalendarObject {
    /** 节日日期 */
    public String holidayDate;
    /** 节日名字 */
    public String holidayName;
    /** 节日类型 */
    public String holidayType;
}
