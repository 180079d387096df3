/*
 * Carries a user-detail response; skipUrl is not set by the constructor, so it stays 0, not the
 * car-page value 1, unless assigned.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;

/**
 * 获取用户信息操作事件
 */
public class GetUserInfoEvent {
    public UserInfoDetailResBody mUserInfoDetailResBody;
    public int skipUrl;//1：跳转用车页面
    public GetUserInfoEvent(UserInfoDetailResBody userInfoDetailResBody) {
        mUserInfoDetailResBody = userInfoDetailResBody;
    }
}
