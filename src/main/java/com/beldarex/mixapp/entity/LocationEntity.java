package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Location picked on the map (MapActivity's "location" result) and handed to the web shell's JS
 * bridge (AndroidtoJs.setLocationData).
 */
public class LocationEntity implements Serializable {
    public String name;
    public String address;
    public String lat;
    public String lng;

    public LocationEntity(String name, String address, String lat, String lng) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
