/*
 * Check-in detail query by token, itinerary and order number, with every field starting as an
 * empty string.
 */
package com.beldarex.entity.reqbody;

public class QueryCheckInDetailReq {

    public String token = "";
    public String itineraryNo = "";
    public String orderNo = "";
}
