/*
 * Holds one ad's data, such as the AdResponse.ads entries and the lists the ad views index by page
 * position. The getters normalize the raw fields.
 */
package com.te.advertisement.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AdEntity implements Serializable {
    public int width;
    public int height;
    public int times;
    public int showOrder;
    public int positionSeq;
    public String type;
    public String url;
    public String adUrl;
    public String clickUrl;
    public String impressionUrl;
    public String backgroundColor;
    public String transparent;
    public String thumbnail;
    public String event;
    public long showTime;
    public int showCounts;
    public String endDate;
    public String advertiserId;
    public String advertisementId;
    public String advertisementName;


    /**
     * endDate is treated as seconds and scaled to milliseconds, e.g. "120" gives 120000. An empty,
     * null or non-numeric value returns 0.
     */
    public long getEndDate() {
        try {
            if (!TextUtils.isEmpty(endDate)) {
                return Long.parseLong(endDate) * 1000l;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getShowCounts() {
        // Zero counts as unset and becomes 3.
        return showCounts == 0 ? 3 : showCounts;
    }

    public long getShowTime() {
        return showTime;
    }
}
