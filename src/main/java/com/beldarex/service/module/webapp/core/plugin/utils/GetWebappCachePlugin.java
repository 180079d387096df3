/*
 * Reads values the page stored earlier: the call's parameters name a project tag and a set of
 * keys, WebappCacheTools returns the matching entries, and that map goes back to the page as the
 * caches field of the reply.
 */
package com.beldarex.service.module.webapp.core.plugin.utils;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.utils.cbdata.WebappCacheCBData;
import com.beldarex.service.module.webapp.core.entity.utils.params.WebappCacheParamsObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.WebappCacheTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

import java.util.HashMap;

public class GetWebappCachePlugin extends BaseWebappPlugin{
    public GetWebappCachePlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);

        H5CallTObject<WebappCacheParamsObject> wcpo=h5CallContent.getH5CallContentObject(WebappCacheParamsObject.class);
        // Missing parameters end the call with no callback at all, so the page gets no answer
        // rather than an empty one.
        if(wcpo==null|| wcpo.param==null) return;

        // The shared singleton is used here, so values written by SetWebappCachePlugin through the
        // same instance are the ones read back.
        HashMap<String,String> c= WebappCacheTools.getInstance().getWebappCache(wcpo.param.projectTag,wcpo.param.keys);
        WebappCacheCBData d=new WebappCacheCBData();
        d.caches=c;
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, d);
    }
}
