/*
 * Parameters for one tracking event, grouping page and event identifiers, option value and label,
 * and context such as city, resource and member type. Every field is a string.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class WebappTrackParamsObject extends BaseParamsObject {
	public String pagename;
	public String category;
	public String action;
	public String eventId;
	/**
	 * 城市
	 */
	public String rCity;

	/**
	 * 资源ID
	 */
	public String resourceId;

	public String optValue;
	public String optLabel;

	/**
	 * 事件类型
	 */
	public String eventType;

	/**
	 * 会员类型身份 1-非会员，2-预订会员，3-老会员
	 */
	public String type;

	public String desc;
}
