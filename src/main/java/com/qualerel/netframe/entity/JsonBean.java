/*
 * Base bean whose toString serializes the object itself to JSON through the shared JsonHelper, so
 * subclasses print their fields.
 */
package com.qualerel.netframe.entity;

import json.gson.JsonHelper;

import java.io.Serializable;

/**
 *  @类名:  JsonBean
 *  @描述:  基本JavaBean，toString输出其Json形式
 */
public class JsonBean implements Serializable {

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
