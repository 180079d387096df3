/*
 * Parameters for opening a new URL: the target and its open parameters, both strings.
 */
package com.beldarex.service.module.webapp.core.entity.web.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class OpenNewurlParamsObject extends BaseParamsObject {
	public String jumpUrl;
	public String openParams;
}
