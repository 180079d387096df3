package com.beldarex.hotel.sp;

/**
 * 酒店key
 *
 */
public class HotelSharedPreferencesKeys {

    /*************************国内*********************/
    /** 日历中最多显示天数 */
    public static final String HOTEL_CALENDAR_MOST_SHOW_DAYS = "hotel_calendar_most_show_days";
    /** 日历中允许预订天数 */
    public static final String HOTEL_CALENDAR_MAX_CHECK_IN_DAYS = "hotel_calendar_max_check_in_days";

    /*************************国际*********************/
    /** 日历中最多显示天数 */
    public static final String INTERNATIONAL_HOTEL_CALENDAR_MOST_SHOW_DAYS = "international_hotel_calendar_most_show_days";
    /** 日历中允许预订天数 */
    public static final String INTERNATIONAL_HOTEL_CALENDAR_MAX_CHECK_IN_DAYS = "international_hotel_calendar_max_check_in_days";
}
