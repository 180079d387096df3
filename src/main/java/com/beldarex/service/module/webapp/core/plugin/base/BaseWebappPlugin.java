/*
 * Base for webapp plugins that keeps the IWebapp it was built with and reports one-off use, so the
 * factory builds a fresh instance for each call.
 */
package com.beldarex.service.module.webapp.core.plugin.base;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.manager.WebappPluginConstant;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.qualerel.utils.LogCat;

public abstract class BaseWebappPlugin implements IWebappPlugin {
    protected IWebapp iWebapp;

    public BaseWebappPlugin(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    @Override
    public int supportType() {
        return WebappPluginConstant.USE_TYPE_ONCE;
    }

    /**
     * The default only logs the JS API name; subclasses override it to handle the call.
     */
    @Override
    public void subHandler(H5CallContent h5CallContent) {
        LogCat.i("wrn BaseWebappPlugin", h5CallContent.jsApiName);
    }


}
