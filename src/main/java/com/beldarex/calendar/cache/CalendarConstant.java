/*
 * Directory and file names used by CalendarCacheHandler for the calendar cache.
 */
package com.beldarex.calendar.cache;

public class CalendarConstant {

	/**
	 * 日历文件夹
	 */
	public static final String CALENDAR_DIR = "calendar_cache";
	/**
	 * 缓存文件 名称
	 */
	public static final String CALENDAR_FILE_NAME = "journey_data"; // 日历数据
}
