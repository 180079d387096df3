/*
 * A carousel banner ad view built on BannerView. The constructor inflates the layout and wires
 * page changes so that each shown ad is reported. The caller then sets the entities, listeners,
 * position id and styling, and calls show(). show() sizes the banner, applies the indicator
 * colors, feeds it the image URLs and registers click and error handling before starting. Page and
 * click positions index into adEntities, so that list must be set before show(). start() and
 * stop() pause and resume autoplay afterwards.
 */
package com.te.advertisement.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.qualerel.utils.ui.DimenUtils;
import common.mobile.ad.util.DisplayUtils;

import com.te.advertisement.R;
import com.te.advertisement.entity.AdEntity;
import com.te.advertisement.interfaces.IAdInnerListener;
import com.te.advertisement.interfaces.IAdListener;
import com.te.advertisement.interfaces.IAdView;
import com.te.advertisement.view.banner.BannerView;
import com.te.advertisement.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Banner类型
 */
public class AdBannerView extends IAdView {
    public int radius;
    public List<AdEntity> adEntities;
    public IAdListener adBannerListener;
    public BannerView bannerView;
    public FrameLayout rootLayout;
    /**
     * Autoplay interval handed to BannerView in show(); it stays 3000 when setDelayTime receives
     * 0.
     */
    public int delayTime = 3000;
    /**
     * -1 means no color was chosen, and show() then leaves BannerView's own indicator colors in
     * place.
     */
    public int mIndicatorSelected = -1;
    public int mIndicatorUnselected = -1;
    /**
     * Passed only to the inner listener, so it can tell which slot an event came from.
     */
    public String positionId;
    public int bgColor;

    public AdBannerView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化主布局
     */
    private void initView() {
        // Inflated without a parent, so the layout params are set by hand before addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_banner_container, null);
        rootLayout = (FrameLayout) view.findViewById(R.id.ad_banner_layout);
        bannerView = (BannerView) view.findViewById(R.id.ad_banner_view);
        // Each page selection reports that page's ad as shown, looking it up in adEntities by the
        // same index.
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The inner listener is notified before the public one, both with the same entity.
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(position), positionId);
                }
                if (adBannerListener != null) {// 广告收集回传
                    adBannerListener.onShow(adEntities.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
    }

    /**
     * Must be called before show(), because getImages and both callbacks read this list.
     */
    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        this.adBannerListener = adListener;
    }

    @Override
    public void setAdInnerListener(IAdInnerListener adInnerListener) {
        this.innerListener = adInnerListener;
    }

    public void setDelayTime(int delayTime) {
        // A zero is ignored and the previous interval is kept.
        if (delayTime != 0) {
            this.delayTime = delayTime;
        }
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 指示器距离底部的距离
     *
     * @param indcatorFromBottom
     */
    public void setIndcatorFromBottom(int indcatorFromBottom) {
        if (bannerView != null) {
            // The value is taken in dp and converted to pixels before BannerView gets it.
            bannerView.setIndcatorFromBottom(DimenUtils.dip2px(getContext(), indcatorFromBottom));
        }
    }

    /**
     * 选中的圆点的颜色
     *
     * @param mIndicatorSelected
     */
    public void setIndicatorSelected(int mIndicatorSelected) {
        this.mIndicatorSelected = mIndicatorSelected;
    }

    /**
     * 未选中的圆点的颜色
     *
     * @param mIndicatorUnselected
     */
    public void setmIndicatorUnselected(int mIndicatorUnselected) {
        this.mIndicatorUnselected = mIndicatorUnselected;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // The "margins" are applied as padding of rootLayout, so they inset the banner inside this
        // view.
        rootLayout.setPadding(left, top, right, bottom);
    }

    @Override
    public void show() {
        // Height still WRAP_CONTENT means none was given, so it becomes screen width divided by
        // 4.7, e.g. 1080 / 4.7 = 229.78, truncated to 229.
        if (height == LayoutParams.WRAP_CONTENT) {
            height = (int) (DisplayUtils.getScreenWidth(getContext()) / 4.7);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        bannerView.setLayoutParams(params);
        // Colors are forwarded only when set; -1 keeps BannerView's defaults.
        if (mIndicatorSelected != -1)
            bannerView.setIndicatorSelected(mIndicatorSelected);
        if (mIndicatorUnselected != -1)
            bannerView.setmIndicatorUnselected(mIndicatorUnselected);

        // The builder chain ends with start(), so settings changed after show() do not reach
        // BannerView until show() runs again.
        bannerView.setImages(getImages()).setBannerStyle(1).setDelayTime(delayTime)
                .setIndicatorGravity(7).setOffscreenPageLimit(3).setRadius(radius).setBgColor(bgColor)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A position past the end of the list is ignored, and so is a null entry.
                        if (adEntities.size() <= position) {
                            return;
                        }
                        AdEntity adEntity = adEntities.get(position);
                        if (adEntity == null) {
                            return;
                        }
                        // The inner listener gets the click first, with the position id, then the
                        // public listener.
                        if (innerListener != null) {
                            innerListener.onAdClick(adEntity, positionId);
                        }
                        if (adBannerListener != null) {
                            adBannerListener.onAdClick(adEntity);
                        }
                    }

                    @Override
                    public void onError() {
                        // Errors go only to the public listener, since IAdInnerListener has no
                        // error callback.
                        if (adBannerListener != null) {
                            adBannerListener.onError();
                        }
                    }
                }).start();
    }

    /**
     * Does nothing; content comes only from setAdEntities and show().
     */
    @Override
    public void refresh(Map<String, List<AdEntity>> result) {

    }

    @Override
    public View getShowView() {
        // Returns this view itself, with the banner inside it, for the caller to attach.
        return this;
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Resumes autoplay, e.g. after stop() while the view was off screen.
        bannerView.startAutoPlay();
    }

    /**
     * 停止轮播
     */
    public void stop() {
        bannerView.stopAutoPlay();
    }

    /**
     * Collects the image URL of each entity in list order, skipping null URLs. A null or empty
     * list gives an empty list.
     */
    private List<String> getImages() {
        List<String> images = new ArrayList<>();
        if (adEntities == null || adEntities.size() == 0) {

        } else if (adEntities != null && adEntities.size() > 0) {
            for (AdEntity adEntity : adEntities) {
                if (adEntity.url != null) {
                    images.add(adEntity.url);
                }
            }
        }
        return images;
    }
}
