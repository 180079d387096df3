/*
 * Bundles a SearchCarParams with trip info and a driving distance; both nested objects are created
 * with it, so they start non-null.
 */
package com.beldarex.mixapp.entity;

public class SearchCarParamsMapEntity {
    public SearchCarParams mSearchCarParams = new SearchCarParams();
    public TrafficInfo trafficInfo = new TrafficInfo();
    public String carDriving = ""; //行车距离

    /**
     * TrafficInfo fields are all strings and start empty.
     */
    public static class TrafficInfo {
        public String trafficStartTime = "";// 到达时间
        public String startName = ""; // 起始
        public String startCity = ""; // 城市
        public String endName = ""; // 目的地
        public String endCity = "";  // 城市
        public String portCode = ""; // 出发场站
        public String no = ""; // 班次编号
        public String trafficEndTime = "";// 车开时间
    }
}
