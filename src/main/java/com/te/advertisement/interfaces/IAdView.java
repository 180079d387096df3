/*
 * Abstract vertical LinearLayout that is the base of the ad views. It keeps the requested size and
 * the inner listener. Subclasses supply listeners, show, getShowView and refresh. The styling
 * hooks do nothing by default, so a subclass overrides only the ones it supports. Set the size and
 * styling before show(), because the subclasses read them there.
 */
package com.te.advertisement.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.te.advertisement.entity.AdEntity;

import java.util.List;
import java.util.Map;

public abstract class IAdView extends LinearLayout {

    /**
     * A height still equal to WRAP_CONTENT is read by AdBannerView.show as "not set", and a height
     * is computed instead.
     */
    public int width = LayoutParams.MATCH_PARENT;
    public int height = LayoutParams.WRAP_CONTENT;
    public IAdInnerListener innerListener;

    public IAdView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        // The view fills its parent in both directions.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Empty by default; no shown subclass overrides it.
     */
    public void setRequestBannerTypePid(String positionId) {
    }

    public abstract void setAdListener(IAdListener adListener);

    public abstract void setAdInnerListener(IAdInnerListener adInnerListener);

    /**
     * 演播厅初始接口方法
     */
    public abstract void show();

    public abstract View getShowView();

    /**
     * 画布显示接口方法
     */
    public abstract void refresh(Map<String, List<AdEntity>> result);

    /**
     * Default no-op styling hooks; calling one on a subclass that does not override it has no
     * effect.
     */
    public void setRadius(int radius) {
    }

    public void setBgColor(int color) {
    }

    public void setStrokeColor(int color) {
    }

    public void setMargins(int left, int top, int right, int bottom) {
    }

    public void hidden(int visibility) {
    }

}
