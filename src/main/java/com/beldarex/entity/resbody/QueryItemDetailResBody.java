package com.beldarex.entity.resbody;

import com.beldarex.entity.obj.JourneyItemObj;

/**
 * 根据行程明细项序列号获取对应明细
 */
public class QueryItemDetailResBody {

    /**
     * 行程明细项
     */
    public JourneyItemObj journeyItemResult;

}
