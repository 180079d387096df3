package com.beldarex.service.module.webapp.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

/**
 * @description 日期选择器调用传参
 */
public class PickDateParamsObject extends BaseParamsObject {
    /**
     * 日期选择器样式 (默认选中时间样式)
     */
    public String type;
    /**
     * 可选的最小日期(时间) yyyy-MM-dd
     */
    public String startTime;
    /**
     * 可选的最大日期(时间) yyyy-MM-dd
     */
    public String endTime;
    /**
     * 默认的日期(时间) yyyy-MM-dd
     */
    public String selectTime;
}
