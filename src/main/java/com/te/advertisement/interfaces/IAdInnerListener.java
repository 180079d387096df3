/*
 * Show and click callbacks that, unlike IAdListener, also receive the position id of the ad slot.
 */
package com.te.advertisement.interfaces;

import com.te.advertisement.entity.AdEntity;

 /**
 * 标准的演播厅回调接口
 * 1.该接口只针对广告内部的代理类
 * 2.对平台开放的统一回调接口为 IAdListener
 */
public interface IAdInnerListener {
    void onShow(AdEntity adEntity,String positionId);
    void onAdClick(AdEntity adEntity,String positionId);

}
