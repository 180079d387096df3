/*
 * Wraps one car passenger list entity, stored as passed to the constructor and publicly
 * reassignable afterwards.
 */
package com.beldarex.mixapp.eventbusevent;

import com.beldarex.mixapp.entity.UseCarTravelerEntity;

/**
 * 获取用车乘车人列表事件
 */
public class UseCarTravelerEvent {
    public UseCarTravelerEntity mUseCarTravelerEntity;
    public UseCarTravelerEvent(UseCarTravelerEntity useCarTravelerEntity) {
        mUseCarTravelerEntity = useCarTravelerEntity;
    }
}
