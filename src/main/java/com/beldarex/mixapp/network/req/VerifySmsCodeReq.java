/*
 * Body for SMS verification with login name, code and tmcCode, all private and assigned only
 * through the constructor.
 */
package com.beldarex.mixapp.network.req;

public class VerifySmsCodeReq {
    private String loginName;
    private String smsCode;
    private String tmcCode;

    public VerifySmsCodeReq(String loginName, String smsCode, String tmcCode) {
        this.loginName = loginName;
        this.smsCode = smsCode;
        this.tmcCode = tmcCode;
    }
}
