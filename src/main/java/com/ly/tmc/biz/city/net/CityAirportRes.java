/*
 * Airport terminal search result: a list of terminal records, each with an integer id and text
 * fields for codes, names, a prefix letter and city. AirportResultListAdapter turns each record
 * into a row from its city name, terminal name and terminal code.
 */
package com.ly.tmc.biz.city.net;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 搜索机场返回数据
 */
@Keep
public class CityAirportRes {

    /**
     * No initializer, so it is null until set; callers must check it before passing it to
     * AirportResultListAdapter.setResultData, whose addAll needs a non-null list.
     */
    public List<CarAirportTerminalsBean> carAirportTerminals;

    public List<CarAirportTerminalsBean> getCarAirportTerminals() {
        return carAirportTerminals;
    }

    public void setCarAirportTerminals(List<CarAirportTerminalsBean> carAirportTerminals) {
        this.carAirportTerminals = carAirportTerminals;
    }

    @Keep
    public static class CarAirportTerminalsBean {

        public int airportTerminalId;
        /**
         * String fields default to "" so a record built by the no-arg constructor has no null
         * text; airportTerminalId defaults to 0.
         */
        public String airportTerminalCode = "";
        public String airportTerminalName = "";
        public String prefixLetter = "";
        public String airportCode = "";
        public String cityName = "";

        public CarAirportTerminalsBean() {
        }

        /**
         * Leaves cityName at "", so a row shows " - XT1航站楼" for name "X" and code "T1"; a null
         * code is stored as is, and TextUtils.isEmpty treats it as empty, adding no suffix.
         */
        public CarAirportTerminalsBean(int airportTerminalId, String airportTerminalCode,
                String airportTerminalName,
                String prefixLetter, String airportCode) {
            this.airportTerminalId = airportTerminalId;
            this.airportTerminalCode = airportTerminalCode;
            this.airportTerminalName = airportTerminalName;
            this.prefixLetter = prefixLetter;
            this.airportCode = airportCode;
        }

        public int getAirportTerminalId() {
            return airportTerminalId;
        }

        public void setAirportTerminalId(int airportTerminalId) {
            this.airportTerminalId = airportTerminalId;
        }

        public String getAirportTerminalCode() {
            return airportTerminalCode;
        }

        public void setAirportTerminalCode(String airportTerminalCode) {
            this.airportTerminalCode = airportTerminalCode;
        }

        public String getAirportTerminalName() {
            return airportTerminalName;
        }

        public void setAirportTerminalName(String airportTerminalName) {
            this.airportTerminalName = airportTerminalName;
        }

        public String getPrefixLetter() {
            return prefixLetter;
        }

        public void setPrefixLetter(String prefixLetter) {
            this.prefixLetter = prefixLetter;
        }

        public String getAirportCode() {
            return airportCode;
        }

        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
