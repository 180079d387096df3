/*
 * Stores one calendar trip response in a single cache file inside the calendar cache directory,
 * named by the MD5 of the constant file name. Either response type can be written or read. Both
 * overloads target the same file, so each read method expects the type that was written last.
 */
package com.beldarex.calendar.cache;

import android.app.Activity;

import com.beldarex.entity.resbody.SimpleQueryTripResBody;
import com.beldarex.mixapp.network.res.QueryCalendarTripResBody;
import com.google.gson.reflect.TypeToken;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.lib.core.encode.md5.MD5;

public class CalendarCacheHandler {

	private CacheHandler mCacheHandler;
	
	public CalendarCacheHandler(Activity activity) {
		// The handler is bound to the calendar directory once here. Each read and write then
		// chooses the file by name.
		mCacheHandler = Cache
				.with(activity)
				.load()
				.useInner()
				.dir(CalendarConstant.CALENDAR_DIR)
				.normal();
	}
	
	/**
	 * 读取缓存的日历行程数据
	 */
	public SimpleQueryTripResBody read() {
		// read and readCalendarTrip share one file, so the type read must match the overload of write that
		// was used last.
		SimpleQueryTripResBody body = mCacheHandler.name(MD5.getMD5(CalendarConstant.CALENDAR_FILE_NAME))
				.readObject(new TypeToken<SimpleQueryTripResBody>(){}.getType());
		return body;
	}

	/**
	 * 读取缓存的日历行程数据
	 */
	public QueryCalendarTripResBody readCalendarTrip() {
		QueryCalendarTripResBody body = mCacheHandler.name(MD5.getMD5(CalendarConstant.CALENDAR_FILE_NAME))
				.readObject(new TypeToken<QueryCalendarTripResBody>(){}.getType());
		return body;
	}
	
	/**
	 * 缓存
	 * @param body
	 */
	public void write(SimpleQueryTripResBody body) {
		mCacheHandler.name(MD5.getMD5(CalendarConstant.CALENDAR_FILE_NAME))
						.writeObject(body, new TypeToken<SimpleQueryTripResBody>(){}.getType());
	}

	/**
	 * 缓存
	 * @param body
	 */
	public void write(QueryCalendarTripResBody body) {
		mCacheHandler.name(MD5.getMD5(CalendarConstant.CALENDAR_FILE_NAME))
				.writeObject(body, new TypeToken<QueryCalendarTripResBody>(){}.getType());
	}

	public void delete() {
		// Called on the handler without setting a file name first, unlike the read and write
		// methods.
		mCacheHandler.delete();
	}
}
