/*
 * Holds a distance and a duration as strings, both null until assigned.
 */
package com.beldarex.mixapp.network.res;

/**
 * 根据起讫点经纬度查询驾车线路规划 返回
 */
public class QueryCarRoadPlanByLngAndLatResBody {
    public String distance;
    public String duration;
}
