package com.ly.tmcservices.webapp.entity.map;

/**
 * Native answer to app_locate: CBData holds the location JSON.
 */
public class H5DataMap {
    public String pluginname;
    public String tagname;
    public ParamBean param;

    public static class ParamBean {
        public String CBData;

        public ParamBean(String CBData) {
            this.CBData = CBData;
        }
    }
}
