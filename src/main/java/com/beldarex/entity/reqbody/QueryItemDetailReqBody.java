package com.beldarex.entity.reqbody;

/**
 * 根据行程明细项序列号获取对应明细
 */
public class QueryItemDetailReqBody {

    /**
     * 会员ID
     */
    public String memberId;
    /**
     * 行程明细序列号
     */
    public String journeySerialNo;
}
