package com.qualerel.rn.update.entity.obj;

/**
 * One &lt;operation type md5 filePath&gt; entry of an update package's incrementupdateinfo.xml.
 */
public class UpgradeObject {

    /** Create, Update, Delete or Merge */
    public String type;
    /** md5 of the file once the operation is done */
    public String md5;
    public String filePath;
}
