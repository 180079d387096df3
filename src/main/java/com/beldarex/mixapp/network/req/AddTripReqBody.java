/*
 * Request body for adding a trip item; itemType and itemSubType default to "1" unless the caller
 * overwrites them.
 */
package com.beldarex.mixapp.network.req;

import com.beldarex.entity.obj.FileItemObj;

import java.util.List;

public class AddTripReqBody {
    public String itemType = "1";
    public String itemSubType = "1";
    public int fullDayFlag;
    public String startTime;
    public String endTime;
    public String desc;
    public List<FileItemObj> files;
    public String token;

/**
 * Non-static inner class, so creating one requires an enclosing AddTripReqBody instance.
 */
class FileEntity{
    public String fileUrl;
    public String voiceSecond;
    public String fileType;
    public String voiceDesc;
}
}
