/*
 * Holds a list of city entries for a city picker, each with its airport, city, province and pinyin
 * text plus integer flags. Every String field starts as "" and every list starts empty, so a new
 * object's getters return empty values rather than null. Setters store the value they are given,
 * null included, without copying it. The outer object only wraps the entry list.
 */
package com.beldarex.citypicker.model;

import java.util.ArrayList;
import java.util.List;

public class FlightCity {

    /**
     * Starts as an empty ArrayList, so getCityList returns an empty list, not null, until
     * setCityList replaces it; setCityList keeps the caller's reference, so later changes to that
     * list show through here.
     */
    private List<CityListBean> CityList = new ArrayList<>();

    public List<CityListBean> getCityList() {
        return CityList;
    }

    public void setCityList(List<CityListBean> CityList) {
        this.CityList = CityList;
    }

    /**
     * One city entry; every String defaults to "" and every int to 0, so an entry filled from
     * partial data still returns non-null text from its getters unless a setter was given null.
     */
    public static class CityListBean {

        private String AirPortCode = "";
        private String AirPortName = "";
        private String CityCode = "";
        private String CityName = "";
        private String FirstLetter = "";
        private String FullPY = "";
        /**
         * HasAirPort, IsDomestic, IsInter and MatchType are plain ints that read 0 when never set;
         * nothing in this class limits them to particular values.
         */
        private int HasAirPort;
        /**
         * HotDegree and Priority are text, not numbers, so ordering them as Strings puts "10"
         * before "9" unless they are parsed first.
         */
        private String HotDegree = "";
        private int IsDomestic;
        private int IsInter;
        private int MatchType;
        private String MathBy = "";
        private String Priority = "";
        private String ProvinceName = "";
        private String ProvincePY = "";
        private String ShortPY = "";
        private String AirportCodeActual = "";

        public String getAirPortCode() {
            return AirPortCode;
        }

        public void setAirPortCode(String airPortCode) {
            AirPortCode = airPortCode;
        }

        public String getAirPortName() {
            return AirPortName;
        }

        public void setAirPortName(String airPortName) {
            AirPortName = airPortName;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String cityCode) {
            CityCode = cityCode;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getFirstLetter() {
            return FirstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            FirstLetter = firstLetter;
        }

        public String getFullPY() {
            return FullPY;
        }

        public void setFullPY(String fullPY) {
            FullPY = fullPY;
        }

        public int getHasAirPort() {
            return HasAirPort;
        }

        public void setHasAirPort(int hasAirPort) {
            HasAirPort = hasAirPort;
        }

        public String getHotDegree() {
            return HotDegree;
        }

        public void setHotDegree(String hotDegree) {
            HotDegree = hotDegree;
        }

        public int getIsDomestic() {
            return IsDomestic;
        }

        public void setIsDomestic(int isDomestic) {
            IsDomestic = isDomestic;
        }

        public int getIsInter() {
            return IsInter;
        }

        public void setIsInter(int isInter) {
            IsInter = isInter;
        }

        public int getMatchType() {
            return MatchType;
        }

        public void setMatchType(int matchType) {
            MatchType = matchType;
        }

        public String getMathBy() {
            return MathBy;
        }

        public void setMathBy(String mathBy) {
            MathBy = mathBy;
        }

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String priority) {
            Priority = priority;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getProvincePY() {
            return ProvincePY;
        }

        public void setProvincePY(String provincePY) {
            ProvincePY = provincePY;
        }

        public String getShortPY() {
            return ShortPY;
        }

        public void setShortPY(String shortPY) {
            ShortPY = shortPY;
        }

        public String getAirportCodeActual() {
            return AirportCodeActual;
        }

        public void setAirportCodeActual(String airportCodeActual) {
            AirportCodeActual = airportCodeActual;
        }

        /**
         * Declared as List<?>, so code reading them gets elements only as Object and cannot add
         * anything but null; both start empty.
         */
        private List<?> Airports = new ArrayList<>();
        private List<?> NearCityList = new ArrayList<>();


        public List<?> getAirports() {
            return Airports;
        }

        /**
         * Accepts a list of any element type and stores the reference itself, so the list passed
         * in and the field are the same object.
         */
        public void setAirports(List<?> airports) {
            Airports = airports;
        }

        public List<?> getNearCityList() {
            return NearCityList;
        }

        public void setNearCityList(List<?> nearCityList) {
            NearCityList = nearCityList;
        }
    }
}
