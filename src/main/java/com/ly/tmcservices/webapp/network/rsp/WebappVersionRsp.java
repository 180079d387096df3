package com.ly.tmcservices.webapp.network.rsp;

/**
 * Answer of getwebappversionincrementpackagev750: the newer H5 package to download and its MD5
 * (in the five-part form WebAppVersionTool checks).
 */
public class WebappVersionRsp {
    public String filePath;
    public String fileName;
    public String md5;
    public String dataVersion;

    public String getFilePath() {
        return filePath;
    }
}
