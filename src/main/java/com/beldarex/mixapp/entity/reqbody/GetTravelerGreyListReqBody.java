package com.beldarex.mixapp.entity.reqbody;

/**
 * 获取差旅人灰度名单
 */
public class GetTravelerGreyListReqBody {
    /**
     * Token
     */
    public String token ;

    /**
     * 企业ID
     */
    public String corporationId;
    /**
     * 需要校验的人员工号集合，使用英文逗号分隔
     */
    public String employeeIds;
}
