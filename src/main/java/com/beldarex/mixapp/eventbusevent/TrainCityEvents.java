/*
 * Holds a type string and a train city name, both constructor-set.
 */
package com.beldarex.mixapp.eventbusevent;

public class TrainCityEvents {

    public String type;
    public String cityName;

    public TrainCityEvents(String mType, String mCityName) {
        type = mType;
        cityName = mCityName;
    }
}
