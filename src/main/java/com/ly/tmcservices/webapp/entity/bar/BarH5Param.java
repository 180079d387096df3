package com.ly.tmcservices.webapp.entity.bar;

import java.util.List;

/**
 * H5 call of _tc_ntv_bar.set_navbar: the buttons of the title bar.
 */
public class BarH5Param {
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
        public List<NavTag> left;
        public List<NavTag> center;
        public List<NavTag> right;
    }

    public static class NavTag {
        public String tagname;
        public String value;
    }
}
