package com.ly.tmcservices.webapp.entity.map;

/**
 * H5 call of _tc_ntv_map.app_locate.
 */
public class MapH5Param {
    /** CB = call back: the plugin and tag the native answer goes to */
    public String CBPluginName;
    public String CBTagName;

    public String getCBPluginName() {
        return CBPluginName;
    }

    public String getCBTagName() {
        return CBTagName;
    }

    public Object param;
}
