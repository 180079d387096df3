package com.beldarex.service.module.webapp.entity.city.cbdata;

/**
 * @description select_city, select_flight_city, select_hotel_city, select_train_city 回传给 H5 的选中城市(火车为车站及其城市)
 */
public class SelectCityCBData {
    public String cityName;
    public String stationName;
}
