/*
 * Extends BaseParamsObject with type and name, both null until set.
 */
package com.beldarex.entity.obj;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class TrainCityObj  extends BaseParamsObject{
    public String type;//类型 4:车站
    public String name;//	名称
}
