package com.ly.tmcservices.webapp.entity.tmc;

/**
 * H5 call of _tc_ntv_project.select_tmc_hotelnearcity (and select_tmc_carcity): a business circle or keyword.
 */
public class HotelBizCircleH5Param {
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
        public String keywordName;
        public String keyword;
        public String brandId;
        public String sectionId;
        public String isInter;
        public String isReadyKeyWord;
        public String bdId;
    }
}
