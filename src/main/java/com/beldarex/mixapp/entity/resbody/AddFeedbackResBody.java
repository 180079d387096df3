/*
 * Response body whose only content is a single data string.
 */
package com.beldarex.mixapp.entity.resbody;

public class AddFeedbackResBody {
    /**
     * 返回值
     */
    public String data;
}
