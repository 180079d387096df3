/*
 * Response body carrying one returned string in its data field.
 */
package com.beldarex.mixapp.entity.resbody;

public class CheckTokenResBody {
    /**
     * 返回值
     */
    public String data;
}
