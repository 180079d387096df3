/*
 * Event object carrying one HotelCircleEntity, stored as the reference the constructor receives.
 */
package com.beldarex.mixapp.entity;

/**
 * Description  酒店城市选择回调
 */

public class HotelCircleEvents {

    public HotelCircleEntity mHotelCircleEntity;

    public HotelCircleEvents(HotelCircleEntity mHotelCircleEntity) {
        this.mHotelCircleEntity = mHotelCircleEntity;
    }
}
