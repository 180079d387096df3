/*
 * Holds the settings for a web page's navigation bar: whether the bar and bottom toolbar are
 * hidden, a center-area type code, and tag lists for the left, center and right slots.
 */
package com.beldarex.service.module.webapp.core.entity.navbar.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class NavBarParamsObject extends BaseParamsObject {
	/**
	 * 2个页签
	 */
	public static final String CENTER_TYPE_TWO_TAB = "3";
	public static final String CENTER_TYPE_WITH_LEFT = "4";
	public static final String CENTER_TYPE_WITH_DELETE = "5";
	/**
	 * 是否只是隐藏导航条
	 */
	public boolean isNavbarHidden;
	
	/**
	 * 底部工具条是否隐藏。
	 */
	public boolean isToolbarHidden;
	
	/**
	 * 中间区域类型
	 */
	public String centerType;
	/**
	 * The lists start as null, and nothing in this class creates them.
	 */
	public ArrayList<NavBarTagObject> left;
	public ArrayList<NavBarTagObject> center;
	public ArrayList<NavBarTagObject> right;
}
