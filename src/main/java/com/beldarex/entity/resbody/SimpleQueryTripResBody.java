/*
 * Response body for a trip query, grouping events by date. Each JourneyGroupObj holds one date and
 * the WeekViewEvent items that fall under it, and journeyDayGroups holds those groups.
 */
package com.beldarex.entity.resbody;

import com.beldarex.entity.obj.WeekViewEvent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询差旅的response
 */
@SuppressWarnings("unused")
public class SimpleQueryTripResBody implements Serializable {
	public ArrayList<JourneyGroupObj> journeyDayGroups = new ArrayList<>();

	/**
	 * This is a non-static inner class, so each instance needs an enclosing SimpleQueryTripResBody
	 * instance.
	 */
	public class JourneyGroupObj implements Serializable {
		public String groupDate;// 差旅日期
		public ArrayList<WeekViewEvent> journeyItems = new ArrayList<>();// 差旅分组下的差旅列表
	}
}
