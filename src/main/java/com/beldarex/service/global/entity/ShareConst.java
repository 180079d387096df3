/*
 * Holds the WX_APP_ID value and the city-list location text.
 */
package com.beldarex.service.global.entity;

public final class ShareConst {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String CITY_LIST_MY_LOCATION_CONST = "定位失败，请点击重试";
}
