package com.beldarex.entity.reqbody;

/**
 * 发送短信
 */
public class SmsReqBody {
    public String token;
    public String itemType;
    public String itemSubType;
    public String sms;
    /**
     * fullDayFlag is an int here, while the trip item bodies keep it as a String; the constructor
     * fills every field.
     */
    public int fullDayFlag;

    /**
     * @param token       token
     * @param itemType    行程项大类
     * @param itemSubType 行程项小类
     * @param sms         短信内容
     */
    public SmsReqBody(String token, String itemType, String itemSubType, String sms, int fullDayFlag) {
        this.token = token;
        this.itemType = itemType;
        this.itemSubType = itemSubType;
        this.sms = sms;
        this.fullDayFlag = fullDayFlag;
    }
}
