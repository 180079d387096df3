/*
 * Wraps one hotel city selection entity, passed in through the single constructor and stored
 * unchanged.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.HotelCitySlectEntity;

public class HotelCityEvents {

    public HotelCitySlectEntity mHotelCitySlectEntity;

    public HotelCityEvents(HotelCitySlectEntity hotelCitySlectEntity) {
        mHotelCitySlectEntity = hotelCitySlectEntity;
    }
}
