/*
 * Fields read from an H5 pick_common_calendar call: the pickable range, any preselected range, the
 * lunar flag, marked dates and an optional PriceConfObject price setup.
 */
package com.beldarex.service.module.webapp.entity.datetime.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

/**
 * @description 通用日历（pick_common_calendar）调用传参，日期均为 yyyy-MM-dd
 */
public class PickCommonCalendarParamsObject extends BaseParamsObject {
    /**
     * 标题
     */
    public String title;
    /**
     * 顶部提示
     */
    public String tips;
    /**
     * 可选的最早、最晚日期
     */
    public String startDate;
    public String endDate;
    /**
     * 已选的开始、结束日期
     */
    public String selectedStartDate;
    public String selectedEndDate;
    /**
     * 是否显示农历，"1" 为显示
     */
    public String showLunarCalendar;
    /**
     * 标记的日期：每项含 date 与 text
     */
    public ArrayList<Object> markDate;
    /**
     * 价格配置
     */
    public PriceConfObject priceConf;
}
