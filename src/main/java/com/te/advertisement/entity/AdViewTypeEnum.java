/*
 * Maps the two ad view kinds, banner and insert-screen, to their string codes.
 */
package com.te.advertisement.entity;

public enum AdViewTypeEnum {
    AD_TYPE_BANNER("Banner"),//banner
    AD_TYPE_INSERTSCREEN("InsertScreen");//插屏广告

    public String value;

    private AdViewTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
