/*
 * Carries a credential and a tmcCode that are set only through the constructor and have no
 * getters.
 */
package com.beldarex.mixapp.network.req;

public class CheckAccountReq {
    private String credential;
    private String tmcCode;

    public CheckAccountReq(String credential, String tmcCode) {
        this.credential = credential;
        this.tmcCode = tmcCode;
    }
}
