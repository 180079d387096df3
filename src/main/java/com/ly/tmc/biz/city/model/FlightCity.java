/*
 * Model for a list of flight city records, each carrying codes, names and other text and integer
 * fields as public fields with getters and setters. Each reference field starts non-null (empty
 * strings, empty lists), so a freshly built object can be read without null checks until a setter
 * stores null. FlightResultListAdapter shows each CityListBean through getCityName. Both classes
 * are marked @Keep so code shrinking keeps their names and fields, which matters when they are
 * filled or read by name.
 */
package com.ly.tmc.biz.city.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlightCity {

    /**
     * Public and capitalized like the record fields, so callers can replace it directly without
     * going through setCityList.
     */
    public List<CityListBean> CityList;

    /**
     * Starts with an empty list so getCityList returns a list, not null, on a new object.
     */
    public FlightCity() {
        CityList = new ArrayList<>();
    }

    public List<CityListBean> getCityList() {
        return CityList;
    }

    /**
     * Stores the given list itself, null included, so later changes by the caller show through
     * getCityList.
     */
    public void setCityList(List<CityListBean> cityList) {
        CityList = cityList;
    }

    /**
     * One city record; the numeric fields are plain ints, so an absent value stays 0 and cannot be
     * told apart from a real 0.
     */
    @Keep
    public static class CityListBean {

        /**
         * AirPortCode :
         * AirPortName :
         * CityCode :
         * CityName :
         * FirstLetter :
         * FullPY :
         * HasAirPort : 0
         * HotDegree :
         * IsDomestic : 0
         * IsInter : 0
         * MatchType : 0
         * MathBy :
         * Priority :
         * ProvinceName :
         * ProvincePY :
         * ShortPY :
         * AirportCodeActual :
         * Airports : []
         * NearCityList : []
         */
        public String AirPortCode;
        public String AirPortName;
        public String CityCode;
        public String CityName;
        public String FirstLetter;
        public String FullPY;
        public int HasAirPort;
        public String HotDegree;
        public int IsDomestic;
        public int IsInter;
        public int MatchType;
        public String MathBy;
        public String Priority;
        public String ProvinceName;
        public String ProvincePY;
        public String ShortPY;
        public String AirportCodeActual;
        /**
         * Typed as List<?>, so elements can only be read as Object; nothing here fixes their
         * element type, and the setter accepts a list of any type.
         */
        public List<?> Airports;
        public List<?> NearCityList;

        /**
         * Sets every String to "" and both lists to new empty lists, so reading a field of a new
         * record never meets null; the int fields keep Java's default 0.
         */
        public CityListBean() {
            AirPortCode = "";
            AirPortName = "";
            CityCode = "";
            CityName = "";
            FirstLetter = "";
            FullPY = "";
            HotDegree = "";
            MathBy = "";
            Priority = "";
            ProvinceName = "";
            ProvincePY = "";
            ShortPY = "";
            AirportCodeActual = "";
            Airports = new ArrayList<>();
            NearCityList = new ArrayList<>();
        }

        public String getAirPortCode() {
            return AirPortCode;
        }

        public void setAirPortCode(String AirPortCode) {
            this.AirPortCode = AirPortCode;
        }

        public String getAirPortName() {
            return AirPortName;
        }

        public void setAirPortName(String AirPortName) {
            this.AirPortName = AirPortName;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        /**
         * Read by FlightResultListAdapter as the only text of each row.
         */
        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getFirstLetter() {
            return FirstLetter;
        }

        public void setFirstLetter(String FirstLetter) {
            this.FirstLetter = FirstLetter;
        }

        public String getFullPY() {
            return FullPY;
        }

        public void setFullPY(String FullPY) {
            this.FullPY = FullPY;
        }

        public int getHasAirPort() {
            return HasAirPort;
        }

        public void setHasAirPort(int HasAirPort) {
            this.HasAirPort = HasAirPort;
        }

        public String getHotDegree() {
            return HotDegree;
        }

        public void setHotDegree(String HotDegree) {
            this.HotDegree = HotDegree;
        }

        public int getIsDomestic() {
            return IsDomestic;
        }

        public void setIsDomestic(int IsDomestic) {
            this.IsDomestic = IsDomestic;
        }

        public int getIsInter() {
            return IsInter;
        }

        public void setIsInter(int IsInter) {
            this.IsInter = IsInter;
        }

        public int getMatchType() {
            return MatchType;
        }

        public void setMatchType(int MatchType) {
            this.MatchType = MatchType;
        }

        public String getMathBy() {
            return MathBy;
        }

        public void setMathBy(String MathBy) {
            this.MathBy = MathBy;
        }

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String Priority) {
            this.Priority = Priority;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getProvincePY() {
            return ProvincePY;
        }

        public void setProvincePY(String ProvincePY) {
            this.ProvincePY = ProvincePY;
        }

        public String getShortPY() {
            return ShortPY;
        }

        public void setShortPY(String ShortPY) {
            this.ShortPY = ShortPY;
        }

        public String getAirportCodeActual() {
            return AirportCodeActual;
        }

        public void setAirportCodeActual(String AirportCodeActual) {
            this.AirportCodeActual = AirportCodeActual;
        }

        public List<?> getAirports() {
            return Airports;
        }

        /**
         * Stores the caller's list by reference, like the other setters; null is accepted and
         * replaces the empty default.
         */
        public void setAirports(List<?> Airports) {
            this.Airports = Airports;
        }

        public List<?> getNearCityList() {
            return NearCityList;
        }

        public void setNearCityList(List<?> NearCityList) {
            this.NearCityList = NearCityList;
        }
    }
}
