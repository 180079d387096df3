package com.beldarex.service.module.webapp.entity.datetime.params;

import com.beldarex.service.module.webapp.core.entity.utils.params.GetDataParamsObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * @description 日历的价格配置：价格列表或取价格的请求，及其字段名
 */
public class PriceConfObject implements Serializable {
    /**
     * 价格字段名：date、price，以及服务端应答中列表的字段名 list
     */
    public Map<String, String> match;
    /**
     * "1" 时价格为 0 的日期仍可选
     */
    public String priceOnly;
    /**
     * 以橙色显示的提示
     */
    public String orangeTip;
    /**
     * 本地价格列表
     */
    public ArrayList<Object> priceList;
    /**
     * 向服务端取价格的请求
     */
    public GetDataParamsObject getDataParams;
    /**
     * "1" 时取价格失败提示
     */
    public String loadingType;
}
