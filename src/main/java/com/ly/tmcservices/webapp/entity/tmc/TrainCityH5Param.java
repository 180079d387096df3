package com.ly.tmcservices.webapp.entity.tmc;

/**
 * H5 call of _tc_ntv_project.select_tmc_traincity: the chosen train station.
 */
public class TrainCityH5Param {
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
        public String name;
        public String type;
    }
}
