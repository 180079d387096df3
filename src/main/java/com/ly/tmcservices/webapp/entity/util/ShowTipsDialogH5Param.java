package com.ly.tmcservices.webapp.entity.util;

import java.util.ArrayList;
import java.util.List;

/**
 * H5 call of _tc_ntv_util.show_tips_dialog.
 */
public class ShowTipsDialogH5Param {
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
        public String desc;
        public List<BtnInfo> btnList = new ArrayList<>();
    }

    public static class BtnInfo {
        public String tagname;
        public String showText;
    }
}
