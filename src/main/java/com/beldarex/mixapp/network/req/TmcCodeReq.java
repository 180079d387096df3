/*
 * Request body holding only a tmc URL, which the constructor sets.
 */
package com.beldarex.mixapp.network.req;

public class TmcCodeReq {
    private String tmcUrl;

    public TmcCodeReq(String tmcUrl) {
        this.tmcUrl = tmcUrl;
    }
}
