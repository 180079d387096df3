/*
 * Train search conditions for from, to, filter and date, all starting null.
 */
package com.beldarex.mixapp.entity;

/**
 * Description  配置webview的搜索
 */

public class SearchTrainEntity {
    public String from;
    public String to;
    public String filter;
    public String date;
}
