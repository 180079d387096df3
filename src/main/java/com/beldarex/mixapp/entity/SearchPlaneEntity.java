/*
 * Flight search conditions for from, to, date and return date, all starting null.
 */
package com.beldarex.mixapp.entity;

/**
 * Description 机票搜索条件
 */

public class SearchPlaneEntity {
    public String from;
    public String to;
    public String date;
    public String backDate;
}
