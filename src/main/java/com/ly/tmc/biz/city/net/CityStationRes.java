/*
 * Train station search result: a list of station records with an integer id and a text code, name
 * and prefix letter; TrainStationResultListAdapter shows each record's station name.
 */
package com.ly.tmc.biz.city.net;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 搜索火车站返回数据
 */
@Keep
public class CityStationRes {

    /**
     * Null until set, so check it before handing it to
     * TrainStationResultListAdapter.setResultData.
     */
    public List<CarStationsBean> carStations;

    public List<CarStationsBean> getCarStations() {
        return carStations;
    }

    public void setCarStations(List<CarStationsBean> carStations) {
        this.carStations = carStations;
    }

    @Keep
    public static class CarStationsBean {

        public int stationId;
        public String stationThirdCode;
        public String stationName;
        public String prefixLetter;

        /**
         * Sets the three strings to "" so a new record has no null text; stationId stays 0.
         */
        public CarStationsBean() {
            stationThirdCode = "";
            stationName = "";
            prefixLetter = "";
        }

        public String getPrefixLetter() {
            return prefixLetter;
        }

        public void setPrefixLetter(String prefixLetter) {
            this.prefixLetter = prefixLetter;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationThirdCode() {
            return stationThirdCode;
        }

        public void setStationThirdCode(String stationThirdCode) {
            this.stationThirdCode = stationThirdCode;
        }
    }
}
