/*
 * Parameter holder for a car location sent from an H5 page; every field is a String, so
 * coordinates arrive as text.
 */
package com.beldarex.mixapp.jsplugin;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class JSCarCityEntity extends BaseParamsObject {
    public String type;
    public String lng;
    public String lat;
    public String address;
    public String name;
    public String carType;
    public String city;
    public String citycode;
}
