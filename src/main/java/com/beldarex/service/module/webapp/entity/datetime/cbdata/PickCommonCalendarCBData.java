/*
 * Selected start and end dates, plus the price data of the selection, sent back to H5 from the
 * common calendar.
 */
package com.beldarex.service.module.webapp.entity.datetime.cbdata;

/**
 * @description 通用日历回传给 H5 的数据
 */
public class PickCommonCalendarCBData {
    public String selectedStartDate;
    public String selectedEndDate;
    /**
     * 所选日期的价格信息
     */
    public Object priceInfo;
}
