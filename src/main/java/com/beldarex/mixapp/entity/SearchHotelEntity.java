/*
 * Hotel search request with city, type and toggle, plus nested check-city and keyword beans that
 * are created with the object.
 */
package com.beldarex.mixapp.entity;

public class SearchHotelEntity {

    /**
     * cityId : 210
     * cityName : 北京
     * keyword : {"keywordName":"","keyword":"","bdId":"","sectionId":"","brandId":""}
     * type : 0
     * toggle : 
     * sectionId : 
     * checkKeyInfo : {"checkCityId":"","type":"0"}
     */

    public String cityId = "";
    public String cityName = "";
    /**
     * type and toggle start at "0", not empty as they do in HotelCitySlectEntity.
     */
    public String type = "0";
    public String toggle = "0";
    public String sectionId = "";
    public CheckKeyInfoBean checkKeyInfo = new CheckKeyInfoBean();
    public KeywordBean keyword = new KeywordBean();

    /**
     * Static nested class, so it can be created without a SearchHotelEntity instance; its type
     * also starts at "0".
     */
    public static class CheckKeyInfoBean {
        /**
         * checkCityId : 230
         * type : 1
         */

        public String checkCityId = "";
        public String type = "0";
    }

    /**
     * Every keyword field starts empty; the example above shows only the business-area id filled
     * in.
     */
    public static class KeywordBean {
        /**
         * keywordName : 
         * bdId : 3133
         * sectionId : 
         * keyword : 
         * brandId : 
         */

        public String keywordName = "";
        public String keyword = "";
        public String bdId = "";
        public String sectionId = "";
        public String brandId = "";
    }
}
