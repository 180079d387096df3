/*
 * Generic envelope of a page call: the api name, the callback plugin and tag to answer, bridge
 * data and typed params.
 */
package com.beldarex.service.module.webapp.core.entity.base;

import java.io.Serializable;

/**
 * <p>文件描述： H5发出的请求数据，触发js插件
 */
public class H5CallTObject<T extends BaseParamsObject> implements Serializable {
    //CB表示 call back的缩写,表示调用后要回调的插件
    public String CBPluginName;
    public String CBTagName;

    public String apiName;
    public Object bridgeInfo;
    public T param;
}
