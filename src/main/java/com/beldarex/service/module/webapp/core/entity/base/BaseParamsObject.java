/*
 * Root type for the parameter objects parsed from H5 calls; it holds only a tag name.
 */
package com.beldarex.service.module.webapp.core.entity.base;

import java.io.Serializable;

/**
 * <p>文件描述： H5插件参数的基类，参数类都必须继承此类
 */
public class BaseParamsObject implements Serializable {
    public String tagname;
}
