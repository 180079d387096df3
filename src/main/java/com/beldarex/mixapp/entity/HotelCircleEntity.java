/*
 * Hotel keyword filter with name, keyword and brand, district and business-area ids, all starting
 * empty.
 */
package com.beldarex.mixapp.entity;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

public class HotelCircleEntity extends BaseParamsObject {
    public String keywordName = "";  // 关键字名称
    public String keyword = ""; // 关键字
    public String brandId = ""; // 品牌id
    public String sectionId = ""; // 行政区id
    public String bdId = ""; // 商圈id
}
