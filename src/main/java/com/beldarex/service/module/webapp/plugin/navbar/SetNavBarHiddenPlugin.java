/*
 * Sets the H5 page's navigation bar visibility from an H5 call. The base handler runs first, then
 * the call's payload is parsed as NavBarParamsObject, and its isNavbarHidden flag is turned into
 * the opposite visibility value.
 */
package com.beldarex.service.module.webapp.plugin.navbar;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public class SetNavBarHiddenPlugin extends BaseWebappPlugin {

	public SetNavBarHiddenPlugin(IWebapp iWebapp) {
		super(iWebapp);
	}

	@Override
	public void subHandler(H5CallContent h5CallContent) {
		super.subHandler(h5CallContent);
		H5CallTObject<NavBarParamsObject> h5CallContentObject = h5CallContent.getH5CallContentObject(NavBarParamsObject.class);
		// A missing or unparsable payload leaves the nav bar as it is, and this method sends
		// nothing back to H5.
		if (h5CallContentObject != null && h5CallContentObject.param != null) {
			NavBarParamsObject navBarObject = h5CallContentObject.param;
			if (navBarObject.isNavbarHidden) {
				iWebapp.getWebappUIManager().getINavBar().setNavBarVisible(false);
			} else {
				iWebapp.getWebappUIManager().getINavBar().setNavBarVisible(true);
			}
		}
	}
}
