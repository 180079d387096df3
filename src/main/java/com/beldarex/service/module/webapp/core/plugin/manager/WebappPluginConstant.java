/*
 * Reuse modes a plugin reports; the factory caches only USE_TYPE_ALWAYS instances.
 */
package com.beldarex.service.module.webapp.core.plugin.manager;

public class WebappPluginConstant {

    public final static int USE_TYPE_ONCE = 0;
    public final static int USE_TYPE_ALWAYS = 1;

}
