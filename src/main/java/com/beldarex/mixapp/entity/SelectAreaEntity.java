/*
 * Serializable area pick holding a name, an address, and latitude and longitude as doubles, all
 * set by the constructor in that order.
 */
package com.beldarex.mixapp.entity;

import java.io.Serializable;

public class SelectAreaEntity implements Serializable{
    public String title;// 小区名称
    public String subTitle; // 小区地址
    public double lat;
    public double lng;


    public SelectAreaEntity(String title, String subTitle, double lat, double lng) {
        this.title = title;
        this.subTitle = subTitle;
        this.lat = lat;
        this.lng = lng;
    }
}
