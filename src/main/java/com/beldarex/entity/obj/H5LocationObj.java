package com.beldarex.entity.obj;

public class H5LocationObj {

    /**
     * Created up front, so callers can fill the fields without a null check.
     */
    public LocationInfoBean locationInfo = new LocationInfoBean();

    public static class LocationInfoBean {
        /**
         * Coordinates are strings that default to "", not 0, so an unset position is an empty
         * string.
         */
        public String lon = "";//经度
        public String countryName = "";//国家名称
        public String cityName = "";//城市名称
        public String countryCode = "";//国家编码
        public String street = "";//街道
        public String cityCode = "";//城市编码
        public String countryId = "";//国家ID
        public String address = ""; //地址
        public String lat = ""; //纬度
        public String provinceName = "";//省份名称
        public String streetNumber = "";//街道编码
        public String provinceId = ""; //省份id
        public String cityId = "";//城市id
        public String business = "";//商圈名称
        public String district = "";//国内区县名称
    }
}
