package com.beldarex.mixapp.network.res;

/**
 * Every field, the numeric IDs included, is a string with no default, so absent values stay null.
 */
public class QueryAirPortCityResBody {

    /**
     * id : 3181
     * cityChineseName : 奥斯陆加勒穆恩
     * cityEnglishName : Oslo Gardermoen
     * cityCode : OSL
     * provinceId : 0
     * countryId : 61
     * stateId : 0
     */

    public String id;
    public String cityChineseName;
    public String cityEnglishName;
    public String cityCode;
    public String provinceId;
    public String countryId;
    public String stateId;
}
