/*
 * Holds one data string, null until assigned.
 */
package com.beldarex.mixapp.network.res;

/**
 * 更新个人信息 返回
 */
public class UpdateUserInfoResBody {
    public String data;
}
