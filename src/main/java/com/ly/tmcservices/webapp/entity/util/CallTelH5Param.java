package com.ly.tmcservices.webapp.entity.util;

/**
 * H5 call of _tc_ntv_util.call_tel.
 */
public class CallTelH5Param {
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
        public String phone;
    }
}
