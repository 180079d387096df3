/*
 * Hotel city choice with nested check-city and keyword beans; both beans are created with the
 * object, so they start non-null.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class HotelCitySlectEntity extends BaseParamsObject {

    /**
     * outName : 
     * cityId : 230
     * cityName : 转化后的汉字表述
     * type : 1
     * toggle : 
     */

    public String toggle = "";
    public String outName = "";
    public String cityName = "";
    public String cityId = "";
    public String type = "";
    /**
     * sectionId exists both here and in KeywordBean, and the two are separate fields.
     */
    public String sectionId = "";
    public CheckKeyInfoBean checkKeyInfo = new CheckKeyInfoBean();
    public KeywordBean keyword = new KeywordBean();

    public static class CheckKeyInfoBean {
        /**
         * Every field here and in KeywordBean starts empty, whereas in SearchHotelEntity type
         * starts at "0".
         */
        public String checkCityId = "";
        public String type = "";
    }

    public static class KeywordBean {
        public String keywordName = "";
        public String keyword = "";
        public String bdId = "";
        public String sectionId = "";
        public String brandId = "";
    }
}
