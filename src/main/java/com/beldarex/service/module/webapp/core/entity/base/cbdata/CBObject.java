/*
 * Callback envelope naming the plugin and tag to answer, along with a cache key and parameters.
 */
package com.beldarex.service.module.webapp.core.entity.base.cbdata;

/**
 * <p>文件描述： H5插件触发后要回调的对象，如果插件有特殊需求，这里要添加子类
 */
public class CBObject {

    public String pluginname;

    public String tagname;

    public String cacheKey;

    public CBParamsObject param;

}
