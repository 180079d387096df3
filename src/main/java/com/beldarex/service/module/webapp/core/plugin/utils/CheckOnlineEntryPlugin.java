/*
 * Answers the page's online-check call by sending back a callback object whose status is always
 * the fixed string "1", without reading the request's parameters.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.utils.cbdata.ShowOnlineCheckCBData;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public class CheckOnlineEntryPlugin extends BaseWebappPlugin{
	public CheckOnlineEntryPlugin(IWebapp iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		// A new reply object is built for each call, so nothing carries over between requests.
		ShowOnlineCheckCBData d=new ShowOnlineCheckCBData();
		d.status="1";
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, d);
	}
}
