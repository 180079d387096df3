/*
 * Groups two notice beans, one for itineraries and one for approvals. Each holds three display
 * strings that default to empty text, and both beans start non-null.
 */
package com.beldarex.mixapp.network.res;

/**
 * 新首页提醒信息
 */

public class NewHomeNoticeRsp {

    public ItineraryNoticeBean itineraryNotice = new ItineraryNoticeBean();
    public ApprovalNoticeBean approvalNotice = new ApprovalNoticeBean();

    public static class ItineraryNoticeBean {
        public String itineraryNum = "";
        public String placeDetail = "";
        public String timeDetail = "";
    }

    public static class ApprovalNoticeBean {
        public String approvalNum = "";
        public String bookPersonDetail = "";
        public String passengerDetail = "";
    }

}
