/*
 * Search condition holder with a city part and a keyword part; type and toggle start at "0".
 */
package com.beldarex.mixapp.entity;

// 搜索条件详情
public class CheckKeyInfo {

    public String cityId;
    public String cityName;
    /**
     * Keyword is a non-static inner class, so each instance needs an enclosing CheckKeyInfo;
     * keyword and checkKeyInfo start null.
     */
    Keyword keyword;
    public String type= "0";
    public String toggle = "0";
    CheckKeyInfo checkKeyInfo;
    // 根据关键字搜索条件详情

    class Keyword {
        public String keyword; // 上海live
        public String keywordName; // 上海
        public String bdId; // 商圈id
        public String sectionId; // 区域id
        public String brandId; // 品牌id

    }
// 根据城市搜索条件详情

    class CheckCityInfo {
        public String checkCityId;
        public String type;
    }
}
