/*
 * Forwards each data request from the page to a GetDataTools helper, which is created on first use
 * and reused for every later call through this plugin instance.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.network.GetDataTools;
import com.qualerel.utils.LogCat;

public class GetDataPlugin extends BaseWebappPlugin {

    private GetDataTools getDataTools;
    /**
     * Synchronized so two threads arriving together cannot each build a separate helper; the first
     * caller creates it and every later caller gets that same instance.
     */
    private synchronized GetDataTools getDataTools(){
        if(getDataTools==null){
            getDataTools=new GetDataTools(iWebapp);
        }
        return getDataTools;
    }

    public GetDataPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public int supportType() {
        return 1;
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        LogCat.i("wrn test","jsApiName:"+h5CallContent.jsApiName);
        getDataTools().get_data(h5CallContent);
    }
}
