/*
 * Data callback parameters: a version, the result payload as a string, and an event name.
 */
package com.beldarex.service.module.webapp.core.entity.web.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class DataCallbackParamsObject extends BaseParamsObject {
	public String version; // 版本
	public String result; // 返回的数据结果
	public String event;
}
