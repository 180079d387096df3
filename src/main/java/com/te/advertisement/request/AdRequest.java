/*
 * Ad request options on top of RequestOption: query, ad and channel ids, slot position, location
 * fields, MAC and keywords.
 */
package com.te.advertisement.request;

import com.te.framework.netmid.request.RequestOption;

public class AdRequest extends RequestOption {
    public String query;
    public String adid;
    public String channelID;
    public String positionId;
    public String cityId;
    public String mac;
    public String province;
    public String city;
    public String region;
    public String country;
    public String keywords;
}
