/*
 * Flat location payload sent back to the page. Every field is a string, and most start as null.
 */
package com.beldarex.service.module.webapp.core.entity.map.cbdata;

/**
 * <p>文件描述： 定位插件回调参数
 */
public class LocationInfo {
    public String lon;
    public String level_2_name;
    /**
     * Unless set, the country fields default to code "CN", id "1" and name "中国".
     */
    public String countryCode = "CN";
    public String sceneryId;
    public String districtId;
    public String type;
    public String provinceId;
    /**
     * Defaults to "2" when not set.
     */
    public String geocodeServerType = "2";
    public String countryId = "1";
    public String provinceCode;
    public String levle_2_code;
    public String cityName;
    public String lat;
    public String selectCityId;
    /**
     * googleLat and googleLon form a coordinate pair kept apart from lat and lon.
     */
    public String googleLon;
    public String cityId;
    public String selectCityName;
    public String provinceName;
    public String sceneryName;
    public String countryName = "中国";
    public String cityCode;
    public String AOIName;
    public String googleLat;
    public String POIName;
    public String street;
    public String streetNumber;
    public String address;
    public String floor;
    public String destName;
    public String districtName;
    public String destId;
}
