/*
 * Callback parameters: a data string, a tag name and a stop flag as text.
 */
package com.beldarex.service.module.webapp.core.entity.base.cbdata;

/**
 * <p>文件描述： 如果有自定义字段，可以在这个类中扩展</p>
 */
public class CBParamsObject {

    public String CBData;

    public String tagname;

    public String isStop;

}
