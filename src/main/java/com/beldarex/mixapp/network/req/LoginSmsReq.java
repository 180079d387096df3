/*
 * Body for SMS login with mobile, SMS code and login name; the constructor takes them in field
 * order.
 */
package com.beldarex.mixapp.network.req;

public class LoginSmsReq {
    private String mobile;
    private String smsCode;
    private String loginName;

    public LoginSmsReq(String mobile, String smsCode, String loginName) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.loginName = loginName;
    }
}
