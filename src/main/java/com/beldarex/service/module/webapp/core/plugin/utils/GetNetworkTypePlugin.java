/*
 * Reports the device's current network type to the page by reading it from the hosting activity on
 * each call and returning it in a GetNetworkTypeCBData through the callback handler.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.utils.cbdata.GetNetworkTypeCBData;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.Network;

public class GetNetworkTypePlugin extends BaseWebappPlugin {
    public GetNetworkTypePlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);

        GetNetworkTypeCBData d=new GetNetworkTypeCBData();
        // Read fresh on every call rather than stored, so a change in connectivity shows up on the
        // next request.
        d.networkType= Network.getNetWorkType(iWebapp.getWebappActivity());
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent,d);
    }
}
