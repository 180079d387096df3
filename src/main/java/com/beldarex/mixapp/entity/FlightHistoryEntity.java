/*
 * One flight search history entry made of a from city and a to city, both starting null.
 */
package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Description  机票出发到达历史记录实体
 */

public class FlightHistoryEntity implements Serializable{
    public FlightCitySelectEntity fromFlightCitySelectEntity;
    public FlightCitySelectEntity toFlightCitySelectEntity;
}
