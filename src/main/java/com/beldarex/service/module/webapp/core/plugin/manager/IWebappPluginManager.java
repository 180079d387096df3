/*
 * Contract for registering plugin classes under indexes and for creating or reusing plugin
 * instances that handle H5 calls.
 */
package com.beldarex.service.module.webapp.core.plugin.manager;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.plugin.base.IWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;

public interface IWebappPluginManager {
    /**
     * Returns the index the class is registered under; that index later selects its instance.
     */
    public int setWebappPlugin(Class<? extends IWebappPlugin> iWebappPluginClass);

    public int setWebappPlugin(String x);

    public IWebappPlugin subHandler(IWebapp iWebapp, H5CallContent h5CallContent);

    public void callWebappPluginImpl(IWebapp iWebapp, H5CallContent h5CallContent);

    public Object getPluginInstance(IWebapp iWebapp, Class pluginClass);

}
