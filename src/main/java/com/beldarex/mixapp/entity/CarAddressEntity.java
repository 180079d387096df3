/*
 * Car-service place record with city, name, address and coordinates, all kept as strings that
 * start null.
 */
package com.beldarex.mixapp.entity;

/**
 * Description 用车
 */

public class CarAddressEntity {
    public String citycode;
    public String city;
    public String name;
    public String address;
    public String lat;
    public String lng;
    public String type;
    public String carType;
}
