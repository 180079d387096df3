/*
 * Response body of the ad request: position, type code, version, processing time and the ad list.
 */
package com.te.advertisement.reponse;

import com.te.advertisement.entity.AdEntity;
import com.te.framework.netmid.response.BaseResponse;

import java.util.List;

public class AdResponse extends BaseResponse {
    public String positionId;
    public String typeCode;
    public String version;
    public int    processingTime;
    public List<AdEntity>  ads;

}
