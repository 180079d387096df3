/*
 * Base for callback results; each new instance starts with a success header.
 */
package com.beldarex.service.module.webapp.core.entity.base.cbdata;

import java.io.Serializable;

/**
 * <p>文件描述： 只有成功失败二字等基础属性，子类是可以继承的
 */
public class BaseCBObject implements Serializable{
    public CBHeaderObject hyResponse = new CBHeaderObject();

}
