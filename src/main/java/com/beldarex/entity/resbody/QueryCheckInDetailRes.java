/*
 * Check-in details for a queried order. The fields are private and reached only through getter and
 * setter pairs. Every value, including counts, times, status and the captcha flag, is kept as a
 * String.
 */
package com.beldarex.entity.resbody;

public class QueryCheckInDetailRes {

    /**
     * Numeric counts stay as text here, so a caller that needs a number must parse it and handle
     * null or non-numeric values.
     */
    private String checkInCount;
    private String checkInMobile;
    private String checkInStatus;
    private String checkInStatusName;
    private String checkInTimes;
    private String checkOutCount;
    private String needCaptcha;
    private String seatNo;

    /**
     * Each getter returns the stored field as it is, which is null until the matching setter has
     * been called.
     */
    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(String checkInCount) {
        this.checkInCount = checkInCount;
    }

    public String getCheckOutCount() {
        return checkOutCount;
    }

    public void setCheckOutCount(String checkOutCount) {
        this.checkOutCount = checkOutCount;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public String getCheckInStatusName() {
        return checkInStatusName;
    }

    public void setCheckInStatusName(String checkInStatusName) {
        this.checkInStatusName = checkInStatusName;
    }

    public String getCheckInTimes() {
        return checkInTimes;
    }

    public void setCheckInTimes(String checkInTimes) {
        this.checkInTimes = checkInTimes;
    }

    public String getNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(String needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public String getCheckInMobile() {
        return checkInMobile;
    }

    public void setCheckInMobile(String checkInMobile) {
        this.checkInMobile = checkInMobile;
    }
}
