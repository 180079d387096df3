/*
 * Holds a token plus tmcId; tmcId defaults to an empty string rather than null.
 */
package com.beldarex.mixapp.network.req;

public class TmcIdReqBody {
    public String token;
    public String tmcId = "";

}
