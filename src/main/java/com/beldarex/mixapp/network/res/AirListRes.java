/*
 * Holds a list of flight schedule entries. Each entry is a serializable bean of String fields plus
 * one int, read and written only through getters and setters. The outer list has no initializer,
 * so getCarScheduleFlights returns null until setCarScheduleFlights stores one, and callers must
 * check it before iterating. Each new bean starts with every String set to empty text and
 * airCompanyType at zero, so an untouched bean reads as blanks rather than nulls.
 */
package com.beldarex.mixapp.network.res;

import java.io.Serializable;
import java.util.List;

public class AirListRes {

    /**
     * Has no default, so it stays null until set, unlike the bean fields below, which start as
     * empty strings.
     */
    private List<CarScheduleFlightsBean> carScheduleFlights;

    public List<CarScheduleFlightsBean> getCarScheduleFlights() {
        return carScheduleFlights;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through here; passing null clears the field.
     */
    public void setCarScheduleFlights(List<CarScheduleFlightsBean> carScheduleFlights) {
        this.carScheduleFlights = carScheduleFlights;
    }

    /**
     * Implements Serializable while the outer AirListRes does not, so single entries can be
     * serialized on their own; all of its fields are String or int, which serialize by default.
     */
    public static class CarScheduleFlightsBean implements Serializable {
        /**
         * Starting every String as empty text keeps the getters from returning null for fields
         * never set, but a setter called with null still overwrites that default.
         */
        private String airCompanyCode = "";
        private String airCompanyChineseShortName = "";
        /**
         * A plain int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int airCompanyType;
        private String startAirportCode = "";
        private String startAirportChineseName = "";
        private String startTerminalCode = "";
        private String endAirportCode = "";
        private String endAirportChineseName = "";
        private String endTerminalCode = "";
        private String flightNo = "";
        /**
         * Dates and times are held as separate strings, and no format is checked or parsed here;
         * nothing in this bean combines depDate with depTime.
         */
        private String depTime = "";
        private String arrTime = "";
        private String depDate = "";
        private String arrDate = "";
        private String planeType = "";
        /**
         * Kept as a String like the rest; the bean neither derives it from nor checks it against
         * the date fields.
         */
        private String threeDaysLater = "";

        public String getAirCompanyCode() {
            return airCompanyCode;
        }

        public void setAirCompanyCode(String airCompanyCode) {
            this.airCompanyCode = airCompanyCode;
        }

        public String getAirCompanyChineseShortName() {
            return airCompanyChineseShortName;
        }

        public void setAirCompanyChineseShortName(String airCompanyChineseShortName) {
            this.airCompanyChineseShortName = airCompanyChineseShortName;
        }

        public int getAirCompanyType() {
            return airCompanyType;
        }

        public void setAirCompanyType(int airCompanyType) {
            this.airCompanyType = airCompanyType;
        }

        public String getStartAirportCode() {
            return startAirportCode;
        }

        public void setStartAirportCode(String startAirportCode) {
            this.startAirportCode = startAirportCode;
        }

        public String getStartAirportChineseName() {
            return startAirportChineseName;
        }

        public void setStartAirportChineseName(String startAirportChineseName) {
            this.startAirportChineseName = startAirportChineseName;
        }

        public String getStartTerminalCode() {
            return startTerminalCode;
        }

        public void setStartTerminalCode(String startTerminalCode) {
            this.startTerminalCode = startTerminalCode;
        }

        public String getEndAirportCode() {
            return endAirportCode;
        }

        public void setEndAirportCode(String endAirportCode) {
            this.endAirportCode = endAirportCode;
        }

        public String getEndAirportChineseName() {
            return endAirportChineseName;
        }

        public void setEndAirportChineseName(String endAirportChineseName) {
            this.endAirportChineseName = endAirportChineseName;
        }

        public String getEndTerminalCode() {
            return endTerminalCode;
        }

        public void setEndTerminalCode(String endTerminalCode) {
            this.endTerminalCode = endTerminalCode;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public String getDepTime() {
            return depTime;
        }

        public void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public String getArrTime() {
            return arrTime;
        }

        public void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public String getDepDate() {
            return depDate;
        }

        public void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public String getArrDate() {
            return arrDate;
        }

        public void setArrDate(String arrDate) {
            this.arrDate = arrDate;
        }

        public String getPlaneType() {
            return planeType;
        }

        public void setPlaneType(String planeType) {
            this.planeType = planeType;
        }

        public String getThreeDaysLater() {
            return threeDaysLater;
        }

        public void setThreeDaysLater(String threeDaysLater) {
            this.threeDaysLater = threeDaysLater;
        }
    }
}
