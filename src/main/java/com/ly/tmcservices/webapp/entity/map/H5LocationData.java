/*
 * A mutable holder for one location's parts, all kept as text. locationInfo starts as an empty
 * LocationInfo, so it is never null.
 */
package com.ly.tmcservices.webapp.entity.map;

/**
 * The location handed to H5.
 */
public class H5LocationData {
    public LocationInfo locationInfo = new LocationInfo();

    public static class LocationInfo {
        public String address;
        public String business;
        public String cityName;
        public String countryName;
        public String district;
        /**
         * Latitude and longitude are strings, so callers must parse them before doing any
         * arithmetic.
         */
        public String lat;
        public String lon;
        public String provinceName;
        public String street;
        public String streetNumber;
    }
}
