/*
 * Parameters the page sends to the locate plugin; all four options arrive as strings, with tagname
 * inherited.
 */
package com.beldarex.service.module.webapp.core.entity.map.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

/**
 * <p>文件描述： 定位插件传递的参数
 */
public class AppLocateParamsObject extends BaseParamsObject {

    public String isNeedDefault;
    public String showType;
    public String cacheType;
    public String changeCallBack;
}
