/*
 * City record from an airport city query. It holds city, country, province and state IDs, English
 * and Chinese names and a city code, all as Strings.
 */
package com.beldarex.entity.resbody;

public class QueryAirPortCityResBody {

    /**
     * 城市ID
     */
    public String id;
    /**
     * 国家ID
     */
    public String countryId;
    /**
     * 省ID
     */
    public String provinceId;
    /**
     * 州ID
     */
    public String stateId;
    /**
     * 城市英文名
     */
    public String cityEnglishName;
    /**
     * 城市中文名
     */
    public String cityChineseName;
    /**
     * 城市编码
     */
    public String cityCode;
}
