/*
 * Single-field answer; getData gives null when the gateway sends no data.
 */
package com.beldarex.mixapp.network.res;

/**
 * 发送重置密码邮件的应答：data 为提示的邮箱
 */
public class SendEmailRes {
    private String data;

    public String getData() {
        return data;
    }
}
