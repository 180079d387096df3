/*
 * Calendar trip query; queryScene defaults to "2", and the dates and token start null.
 */
package com.beldarex.mixapp.network.req;

public class QueryCalendarTripReqBody {

    /*行程列表默认日历视图，请求时 queryScene=2*/
    public String queryScene = "2";
    public String startDate; //查询的出行开始日期，与结束日期需同时存在，格式为yyyy-MM-dd ，若不填时 返回当月日历
    public String endDate;
    public String token;
}
