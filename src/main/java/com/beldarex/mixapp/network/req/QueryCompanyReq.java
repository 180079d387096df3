/*
 * Carries a mobile number and an SMS code, both set once by the constructor.
 */
package com.beldarex.mixapp.network.req;

public class QueryCompanyReq {
    private String mobile;
    private String smsCode;

    public QueryCompanyReq(String mobile, String smsCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
    }
}
