/*
 * Opens the head-portrait popup when asked to operate on a view. The first call builds the
 * HeadPortraitWindowUtil from that view's context and sets its listener. Later calls reuse that
 * window, so every view shares the same popup and listener.
 */
package com.beldarex.service.module.photopick.operator;

import android.view.View;

public class HeadPortraitOperator implements IPhotoOperator<String> {
    private HeadPortraitWindowUtil windowUtil;
    private HeadPortraitWindowUtil.OnHeadPortraitOperate operateListener;
    public HeadPortraitOperator(HeadPortraitWindowUtil.OnHeadPortraitOperate operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public void operate(View v,String url) {
        if (windowUtil == null) {
            windowUtil = new HeadPortraitWindowUtil(v.getContext());
            windowUtil.setOperateListener(operateListener);
        }
        windowUtil.showWindow(v.getRootView());
    }
}
