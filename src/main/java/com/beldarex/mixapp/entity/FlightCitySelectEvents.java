/*
 * Event object carrying one FlightCitySelectEntity, kept as the same reference the constructor
 * receives.
 */
package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Description 机票城市选择回调
 */

public class FlightCitySelectEvents implements Serializable{

    public FlightCitySelectEntity mFlightCitySelectEntity;

    public FlightCitySelectEvents(FlightCitySelectEntity flightCitySelectEntity) {
        this.mFlightCitySelectEntity = flightCitySelectEntity;
    }
}
