/*
 * Request body for a trip query: a member id plus start and end dates.
 */
package com.beldarex.entity.reqbody;

import java.io.Serializable;

/**
 * 查询差旅的request
 */
public class SimpleQueryTripReqBody implements Serializable {
    public String memberId;
    public String startDate;// 获取的开始时间
    public String endDate;// 获取的结束时间
}
