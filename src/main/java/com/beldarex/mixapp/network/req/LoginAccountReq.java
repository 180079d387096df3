/*
 * Login request body holding login name, password and tmcCode; all three are private and assigned
 * only in the constructor.
 */
package com.beldarex.mixapp.network.req;

public class LoginAccountReq {
    private String loginName;
    private String password;
    private String tmcCode;

    public LoginAccountReq(String loginName, String password, String tmcCode) {
        this.loginName = loginName;
        this.password = password;
        this.tmcCode = tmcCode;
    }
}
