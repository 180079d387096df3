/*
 * Request body for saving the user's position: the selected, located and browsed city names, the
 * located address, type and scenic spot, and latitude and longitude kept as strings.
 */
package com.beldarex.service.initializer.app.lbs.entity.reqbody;

import java.io.Serializable;

public class SavePositionReqBody implements Serializable {
    /**
     * 选中的城市名称
     */
    public String selectCityName;
    /**
     * 当前定位城市名称
     */
    public String locationCityName;
    /**
     * 当前定位地址
     */
    public String locationAddress;
    /**
     * 当前定位类型
     */
    public String locationType;
    /**
     * 当前浏览城市名称
     */
    public String cityName;
    /**
     * 当前定位景点名称
     */
    public String sceneryName;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lon;
}
