/*
 * Holds a masked phone number and a masked email as strings; both stay null until their setters
 * are called.
 */
package com.beldarex.mixapp.network.res;

public class GetPhoneEmailRes {

    private String maskPhone;
    private String maskEmail;

    public String getMaskPhone() {
        return maskPhone;
    }

    public void setMaskPhone(String maskPhone) {
        this.maskPhone = maskPhone;
    }

    public String getMaskEmail() {
        return maskEmail;
    }

    public void setMaskEmail(String maskEmail) {
        this.maskEmail = maskEmail;
    }
}
