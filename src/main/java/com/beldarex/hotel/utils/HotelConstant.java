/*
 * Static int and String constants for the hotel module: default day limits of 20 domestic, 30
 * international and 59 shown days, plus two phone strings.
 */
package com.beldarex.hotel.utils;

public class HotelConstant {
    public static final int DOMESTIC_DEFAULT_MAX_CHECKIN_DAYS = 20;//国内默认最大预定天数
    public static final int INTERNATIONAL_DEFAULT_MAX_CHECKIN_DAYS = 30;//国际默认最大预定天数
    public static final String INTERNATIONAL_HOTEL_TEL = "4007-777-777";//国际酒店客服热线
    public static final String DOMESTIC_HOTEL_TEL = "4001-002-134";//国内酒店客服热线
    public static final int DEFAULT_MAX_SHOW_DAYS = 59;
}
