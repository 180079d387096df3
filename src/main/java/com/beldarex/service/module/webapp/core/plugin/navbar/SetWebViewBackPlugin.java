/*
 * Handles the page's back request: it steps the WebView back through its history when it can, and
 * otherwise finishes the host activity, so going back from the first page closes the screen.
 */
package com.beldarex.service.module.webapp.core.plugin.navbar;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public class SetWebViewBackPlugin extends BaseWebappPlugin {
    public SetWebViewBackPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        if (iWebapp.getIWebViewProvider().canGoBack()) {
            iWebapp.getIWebViewProvider().goBack();
        } else {
            iWebapp.getWebappActivity().finish();
        }
    }
}
