/*
 * Request to send a check-in SMS for one order item, with both fields starting as empty strings.
 */
package com.beldarex.entity.reqbody;

public class SendCheckInSmsReq {

    /**
     * TmcId
     */
    public String tmcId = "";
    /**
     * 订单itemId
     */
    public String orderItemId = "";
}
