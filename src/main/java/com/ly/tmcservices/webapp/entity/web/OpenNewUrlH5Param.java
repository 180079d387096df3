package com.ly.tmcservices.webapp.entity.web;

/**
 * H5 calls of _tc_ntv_web.open_newurl, open_with_close and the marks.
 */
public class OpenNewUrlH5Param {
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
        public String jumpUrl = "";
        public String openParams = "";
    }
}
