/*
 * Holds three string flags for flight tickets, domestic and international, plus a tab name; each
 * starts as "0" until the constructor overwrites all three.
 */
package com.beldarex.mixapp.entity;

public class AirPermissionEntity {
    /**
     * 国内机票
     */
    public String domesticAirport = "0";
    /**
     *  国际机票
     */
    public String internationalAirport = "0";
    /***
     * 实时标题
     */
    public String tabName = "0";

    public AirPermissionEntity(String domesticAirport, String internationalAirport, String tabName) {
        this.domesticAirport = domesticAirport;
        this.internationalAirport = internationalAirport;
        this.tabName = tabName;
    }
}
