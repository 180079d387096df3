package com.ly.tmcservices.webapp.entity.web;

/**
 * H5 call of _tc_ntv_web.h5_callback_rn: the data handed back to the RN page.
 */
public class H5backRNParam {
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
