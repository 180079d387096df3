/*
 * Car search parameters covering passenger, car type, start and end place with coordinates, and
 * departure time, plus a nested flight block.
 */
package com.beldarex.mixapp.entity;

public class SearchCarParams {
    public String type = "0";
    public String passnegerName = "";
    /**
     * passnegerId is a long, so it starts at 0 rather than empty like the string fields.
     */
    public long passnegerId;
    public String carType = ""; // 车类型
    public String startCityCode = ""; // 起始城市
    public String startName = ""; // 起始地
    public String startAddress = ""; // 起始详细地址
    /**
     * Coordinates are kept as strings and start empty.
     */
    public String flat = ""; // 起始纬度
    public String flng = ""; // 起始经度
    public String endCityCode = ""; // 目的城市
    public String endName = ""; // 目的地点
    public String endAddress = ""; // 目的地点详细地址
    public String tlat = ""; // 目的地纬度
    public String tlnt = ""; // 目的地经度
    public String departureTime = ""; // 用车时间
    public TrafficRequestDTO trafficRequestDTO = new TrafficRequestDTO();

    public static class TrafficRequestDTO {

        public String airCode = ""; // 机场code
        public String flt = ""; // 航班号
        public String flightDate = ""; // 航班日期
    }
}
