package com.ly.tmcservices.webapp.entity.util;

/**
 * H5 calls of _tc_ntv_util.get_network_type and get_h5_host: only the callback names are read.
 */
public class QueryNetTypeH5Param {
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
