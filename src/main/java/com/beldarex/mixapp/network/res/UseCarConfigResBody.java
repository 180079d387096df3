/*
 * Car booking configuration response with two parts: a purpose config holding labels and a list of
 * selectable purpose entries, and a list of itinerary config items, each with titles, ordering,
 * type, display setting and options. The two top-level lists start empty, but
 * travelPurposeConfigDto and every String field here start null.
 */
package com.beldarex.mixapp.network.res;

import java.util.ArrayList;
import java.util.List;

public class UseCarConfigResBody {

    /** 关联人 整体配置信息 */
    public TravelPurposeConfigDtoBean travelPurposeConfigDto;
    /** 配置信息 */
    public List<ItineraryConfigDtoListBean> itineraryConfigDtoList = new ArrayList<>();

    /**
     * A code with Chinese and English descriptions, a company id and a sort order, all strings.
     */
    public static class CostcenterDtoListBean {
        public String chineseDesc;
        public String code;
        public String corporationId;
        public String englishDesc;
        public String id;
        public String remark;
        public String sortedOrder;
    }

    /**
     * Holds a department name and id.
     */
    public static class BookPersonCostcenterDtoBean {
        public String departmentName;
        public String dpartmentId;
    }

    public static class TravelPurposeConfigDtoBean {
        /** 关联人 labelDescription */
        public String labelDescription;
        /** 关联人 labelChName */
        public String labelChName;
        /** 关联人 labelEnName */
        public String labelEnName;
        /** 关联人 travelPurposeDtoList */
        public List<TravelPurposeDtoListBean> travelPurposeDtoList = new ArrayList<>();

        /**
         * The order number and flags arrive as strings, so sorting by orderNum needs parsing
         * first; compared as text, "10" sorts before "9".
         */
        public static class TravelPurposeDtoListBean {
            /** 关联人 是否需要追加填写 */
            public String additionalFillinBox;
            /** 关联人 追加内容是否必填 */
            public String additionalFillinBoxRequired;
            /** 关联人 唯一id */
            public String id;
            /** 关联人 排序 */
            public String orderNum;
            /** 关联人 关联人code */
            public String travelPurposeCode;
            /** 关联人 中文名称 */
            public String chineseName;
            /** 关联人 英文名称 */
            public String englishName;
        }
    }

    /**
     * Its selectList has no initializer and starts null, unlike the outer itineraryConfigDtoList.
     */
    public static class ItineraryConfigDtoListBean {
        /** selectList */
        public List<SelectListBean> selectList;
        /** content */
        public String content;
        /** id */
        public String id;
        /** chineseTitle */
        public String chineseTitle;
        /** englishTitle */
        public String englishTitle;
        /** sortedOrder */
        public String sortedOrder;
        /**
         * otherCfg
         * 1."RT-回程" or "OW-单程"
         * 2.预授权 JSON："1000" or "500"
         */
        public String otherCfg;
        /** type */
        public String type;
        /** showCfg */
        public String showCfg;

        /**
         * One selectable option: a code with English and Chinese descriptions.
         */
        public static class SelectListBean {
            /** code */
            public String code;
            /** englishDesc */
            public String englishDesc;
            /** chineseDesc */
            public String chineseDesc;
        }
    }
}
