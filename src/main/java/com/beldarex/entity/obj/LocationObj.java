/*
 * A plain serializable holder, so a location can travel as an intent extra between screens.
 */
package com.beldarex.entity.obj;

import java.io.Serializable;

/**
 * 地点：名称、副标题（地址）、城市与经纬度，在用车表单与地图选点页之间传递
 */
public class LocationObj implements Serializable {
    public String name;
    public String subTitle;
    public String address;
    public String city;
    public String cityCode;
    public String lat;
    public String lng;
}
