package com.ly.tmcservices.webapp.entity.tmc;

/**
 * H5 call of _tc_ntv_project.select_tmc_hotelcity: the chosen hotel city.
 */
public class HotelCityH5Param {
    /** CB = call back: the plugin and tag the native answer goes to */
    public String CBPluginName;
    public String CBTagName;

    public String getCBPluginName() {
        return CBPluginName;
    }

    public String getCBTagName() {
        return CBTagName;
    }

    public Param param;

    public static class Param {
        public CheckKeyInfo checkKeyInfo;
        public Keyword keyword;
        public String cityId;
        public String cityName;
        public Object isInter;
        public String outName;
        public String sectionId;
        public Object toggle;
        public Object type;
    }

    public static class CheckKeyInfo {
        public String checkCityId;
        public Object type;
    }

    public static class Keyword {
        public String bdId;
        public String brandId;
        public String keyword;
        public String keywordName;
        public String sectionId;
    }
}
