/*
 * Carries a car trip request: trip type, token, start and end names, addresses and coordinates as
 * strings, a supplier code and a raw config list, with every field starting non-null.
 */
package com.beldarex.mixapp.jsplugin;

import java.util.ArrayList;
import java.util.List;

public class GoUseCarEntity {
    /**
     * 用车类型（还车， 企业专车 公务车）
     */
    public String carType = "";
    public String token = "";
    /**
     * 起点名称
     */
    public String startName = "";
    public String fromaddr = "";
    /**
     * 终点名称
     */
    public String endName = "";
    public String toaddr = "";
    /**
     * 起点纬度
     */
    public String flat = "";
    /**
     * 起点经度
     */
    public String flng = "";
    /**
     * 终点纬度
     */
    public String tlat = "";
    /**
     * 终点经度
     */
    public String tlnt = "";
    /**
     * Defaults to "3", while the other strings start empty.
     */
    public String channelType = "3";
    /**
     * 供应商code
     */
    public String supplierCode = "";
    public List configDtoList = new ArrayList();
}
