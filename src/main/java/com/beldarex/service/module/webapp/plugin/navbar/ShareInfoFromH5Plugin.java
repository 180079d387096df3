/*
 * Handles an H5 share call by running the base handler and then passing the whole call content to
 * the web app's share handler, without reading any parameters here.
 */
package com.beldarex.service.module.webapp.plugin.navbar;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public class ShareInfoFromH5Plugin extends BaseWebappPlugin {

	public ShareInfoFromH5Plugin(IWebapp iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		iWebapp.getIWebViewShare().shareInfoFromH5(h5CallContent);
	}
}
