/*
 * Request body holding only a mobile number, which the constructor sets.
 */
package com.beldarex.mixapp.network.req;

public class SmsCodeReq {
    private String mobile;

    public SmsCodeReq(String mobile) {
        this.mobile = mobile;
    }
}
