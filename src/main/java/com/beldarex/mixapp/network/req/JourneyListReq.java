/*
 * Carries a session token plus the page number and page size of a paged trip list request. Values
 * are only set here and never read back.
 */
package com.beldarex.mixapp.network.req;

/**
 * 待出行、已完成行程的分页查询
 */
public class JourneyListReq {
    private String token;
    private int pageNum;
    private int pageSize;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
