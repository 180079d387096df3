/*
 * Toast parameters. type and showTime are strings, so numeric values arrive as text.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class ShowToastParamsObject extends BaseParamsObject {
	/**
	 * 1:短时间显示,2:长时间显示
	 */
	public String type;

	/**
	 * 显示信息
	 */
	public String showInfo;
	public String showTime;
}
