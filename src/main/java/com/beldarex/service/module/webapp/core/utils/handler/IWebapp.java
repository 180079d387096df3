/*
 * Gives plugins and helpers access to one webapp instance's parts: its plugin manager, info,
 * activity, data provider, message handler, web view, share support, UI manager and callback
 * handler. WebappCallbackHandler uses getIWebappInfo for the request-code index, getWebappActivity
 * for the finishing check and getIWebViewProvider to run script.
 */
package com.beldarex.service.module.webapp.core.utils.handler;

import android.app.Activity;
import android.os.Handler;

import com.beldarex.service.module.webapp.core.controller.WebappUIManager;
import com.beldarex.service.module.webapp.core.controller.web.IWebViewProvider;
import com.beldarex.service.module.webapp.core.plugin.manager.IWebappPluginManager;
import com.beldarex.service.module.webapp.core.plugin.share.IWebViewShare;
import com.beldarex.service.module.webapp.core.utils.cbhandler.WebappCallbackHandler;

public interface IWebapp {
    public abstract IWebappPluginManager getIWebappPluginManager();

    public abstract IWebappInfo getIWebappInfo();

    public abstract Activity getWebappActivity();

    public abstract IWebappDataProvider getIWebappDataProvider();

    public abstract Handler getWebappMsgHandler();

    public abstract IWebViewProvider getIWebViewProvider();

    public abstract IWebViewShare getIWebViewShare();

    public abstract WebappUIManager getWebappUIManager();

    public abstract WebappCallbackHandler getWebappCallbackHandler();
}
