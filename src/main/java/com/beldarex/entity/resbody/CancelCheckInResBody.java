/*
 * Check-in cancellation response holding one int result, which is 0 until it is set.
 */
package com.beldarex.entity.resbody;

public class CancelCheckInResBody {

    /**
     * 取消值机结果
     */
    public int cancelResult;
}
