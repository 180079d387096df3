/*
 * Cache request parameters holding a string map, a list of string keys and a project tag.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;
import java.util.HashMap;

public class WebappCacheParamsObject extends BaseParamsObject {
	public HashMap<String, String> setMap;
	public ArrayList<String> keys;
	/** wap化新增字段[项目标志] */
	public String projectTag;
}
