/*
 * Holds hotel permission strings for domestic, international and negotiated-rate booking, plus a
 * tab name; all four come from the constructor and have no defaults.
 */
package com.beldarex.mixapp.entity;

/**
 * Description 酒店权限
 */

public class HotelPermissionEntity {
    /**
     * Argument order matches the field order: domestic, international, tabName, hotelProtocol.
     */
    public HotelPermissionEntity(String domesticHotel, String internationalHotel, String tabName, String hotelProtocol) {
        this.domesticHotel = domesticHotel;
        this.internationalHotel = internationalHotel;
        this.tabName = tabName;
        this.hotelProtocol = hotelProtocol;
    }

    /**
     *  国内酒店
     */
    public String domesticHotel;
    /**
     *  国际酒店
     */
    public String internationalHotel;

    /**
     * 实时标题
     */
    public String tabName;
    /***
     * 酒店协议价
     */
    public String hotelProtocol;


}
