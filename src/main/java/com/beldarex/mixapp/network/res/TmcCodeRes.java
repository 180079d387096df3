/*
 * Wraps a single tmcCode string, null until setTmcCode stores one.
 */
package com.beldarex.mixapp.network.res;

public class TmcCodeRes {

    private String tmcCode;

    public String getTmcCode() {
        return tmcCode;
    }

    public void setTmcCode(String tmcCode) {
        this.tmcCode = tmcCode;
    }
}
