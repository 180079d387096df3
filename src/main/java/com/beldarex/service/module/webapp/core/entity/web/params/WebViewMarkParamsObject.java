/*
 * Parameters naming a history page to return to and whether the current page refreshes. All four
 * fields are strings, so result arrives as text.
 */
package com.beldarex.service.module.webapp.core.entity.web.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class WebViewMarkParamsObject extends BaseParamsObject {
	/**
	 * 前一页面需要标记的位置：title，url，即识别本页面应该是哪里
	 */
	public String mark;
	/**
	 * 0表示当前页面不更新，1表示当前页面要更新
	 */
	public String result;
	/**
	 * 如果有mark参数，将用此跳转，不是用此参数的
	 */
	public String jumpUrl;
	/**
	 * 如果有mark参数，将用此title定位历史位置，不是用此参数的
	 */
	public String title;
}
