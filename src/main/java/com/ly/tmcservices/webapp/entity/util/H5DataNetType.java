package com.ly.tmcservices.webapp.entity.util;

/**
 * Native answer sent to H5 through ntvCB: {pluginname, tagname, param: {CBData, tagname}}.
 */
public class H5DataNetType {
    public ParamBean param;
    public String pluginname;
    public String tagname;

    public H5DataNetType(ParamBean param, String pluginname, String tagname) {
        this.param = param;
        this.pluginname = pluginname;
        this.tagname = tagname;
    }

    public static class ParamBean {
        /** the answer, itself JSON */
        public String CBData;
        public String tagname;

        public ParamBean(String CBData) {
            this.CBData = CBData;
        }

        public ParamBean(String CBData, String tagname) {
            this.CBData = CBData;
            this.tagname = tagname;
        }

        /** answer of get_network_type */
        public static class CBBean {
            public String netType;

            public CBBean(String netType) {
                this.netType = netType;
            }
        }

        /** answer of get_h5_host: the host the H5 pages come from */
        public static class CBH5HostBean {
            public String h5Host = app.utils.TmcUtils.INSTANCE.getBaseH5Url();
        }
    }
}
