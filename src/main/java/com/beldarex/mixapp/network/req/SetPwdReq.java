/*
 * Pairs the ticket from the SMS check with the new password, both given to the constructor.
 */
package com.beldarex.mixapp.network.req;

/**
 * 找回密码后设置新密码：extra 为短信验证通过时服务端给出的凭据
 */
public class SetPwdReq {
    public String extra;
    public String password;

    public SetPwdReq(String extra, String password) {
        this.extra = extra;
        this.password = password;
    }
}
