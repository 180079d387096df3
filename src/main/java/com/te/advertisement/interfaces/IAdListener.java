/*
 * Public callback for shown ads, clicked ads and errors, without position id.
 */
package com.te.advertisement.interfaces;

import com.te.advertisement.entity.AdEntity;

public interface IAdListener {
    void onShow(AdEntity adEntity);
    void onAdClick(AdEntity adEntity);
    void onError();
}
