/*
 * Carries a login name and a tmcCode that the constructor sets once; no getters or setters are
 * defined.
 */
package com.beldarex.mixapp.network.req;

public class GetPhoneEmailSmsReq {
    private String loginName;
    private String tmcCode;

    public GetPhoneEmailSmsReq(String loginName, String tmcCode) {
        this.loginName = loginName;
        this.tmcCode = tmcCode;
    }
}
