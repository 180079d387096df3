/*
 * Request body carrying feedback content, contact details and a tmcUrl string.
 */
package com.beldarex.mixapp.entity.reqbody;

public class AddFeedbackReqBody {
    /**
     * 内容
     */
    public String content;
    /**
     * 联系方式
     */
    public String contact;

    public String tmcUrl;
}
