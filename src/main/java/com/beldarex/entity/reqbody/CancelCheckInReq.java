/*
 * Request to cancel check-in for one order item, with every field starting as an empty string.
 */
package com.beldarex.entity.reqbody;

public class CancelCheckInReq {
    public String token = "";
    public String captcha = "";
    public String orderItemId = "";
}
