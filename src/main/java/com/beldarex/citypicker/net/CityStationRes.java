/*
 * Holds the station list returned by the station query, each entry with an int id and three text
 * fields. carStations has no initial value, so getCarStations returns null until set; the
 * presenter treats that the same as an empty list.
 */
package com.beldarex.citypicker.net;

import java.util.List;

public class CityStationRes {

    private List<CarStationsBean> carStations;

    public List<CarStationsBean> getCarStations() {
        return carStations;
    }

    public void setCarStations(List<CarStationsBean> carStations) {
        this.carStations = carStations;
    }

    public static class CarStationsBean {

        private int stationId;
        /**
         * Text fields default to "" and stationId to 0, so an entry missing these values still
         * gives non-null Strings.
         */
        private String stationThirdCode="";
        private String stationName="";
        private String prefixLetter="";

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public String getStationThirdCode() {
            return stationThirdCode;
        }

        public void setStationThirdCode(String stationThirdCode) {
            this.stationThirdCode = stationThirdCode;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getPrefixLetter() {
            return prefixLetter;
        }

        public void setPrefixLetter(String prefixLetter) {
            this.prefixLetter = prefixLetter;
        }
    }
}
