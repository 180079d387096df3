package com.beldarex.mixapp.utils;

/**
 * 描述：用户信息工具类
 */

public class UserInfoUtils {

    /**
     * 是否商旅用户
     *
     * @param userType 用户类型
     */
    public static boolean isBusinessTraveler(String userType) {
        return userType.equals("1");
    }
}
