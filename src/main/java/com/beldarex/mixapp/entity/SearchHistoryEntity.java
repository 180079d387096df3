/*
 * Serializable search history entry holding the from and to city, the from-city id and a search
 * URL, all starting empty.
 */
package com.beldarex.mixapp.entity;

import java.io.Serializable;

/**
 * Description 机票历史搜索
 */

public class SearchHistoryEntity implements Serializable{
    public String fromCity = "";
    public String toCity = "";
    public String fromCityId = "";
    public String searchUrl = "";
}
