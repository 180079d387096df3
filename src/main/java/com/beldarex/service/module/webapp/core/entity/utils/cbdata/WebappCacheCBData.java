/*
 * Callback data that returns its caches as a string-to-string map.
 */
package com.beldarex.service.module.webapp.core.entity.utils.cbdata;

import com.beldarex.service.module.webapp.core.entity.base.cbdata.BaseCBObject;

import java.util.HashMap;

public class WebappCacheCBData extends BaseCBObject {
	public HashMap<String, String> caches;
}
