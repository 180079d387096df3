/*
 * Stores key-value pairs sent by the page under its project tag in the shared WebappCacheTools
 * instance, then replies with an empty WebappCacheCBData to confirm the write call was handled.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.cbdata.WebappCacheCBData;
import com.beldarex.service.module.webapp.core.entity.utils.params.WebappCacheParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.WebappCacheTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public class SetWebappCachePlugin extends BaseWebappPlugin{
    public SetWebappCachePlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);

        H5CallTObject<WebappCacheParamsObject> wcpo=h5CallContent.getH5CallContentObject(WebappCacheParamsObject.class);
        // Without parameters the write is skipped and no confirmation is sent, so the page
        // receives no reply in that case.
        if(wcpo==null|| wcpo.param==null) return;

        WebappCacheTools.getInstance().setWebappCache(wcpo.param.projectTag,wcpo.param.setMap);
        // No fields are set on this reply; its arrival alone tells the page the call finished.
        WebappCacheCBData d=new WebappCacheCBData();
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, d);
    }
}
