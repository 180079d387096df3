/*
 * An insert-screen (pop-up) ad view built on InsertView, with a close button. The constructor
 * inflates the layout and wires the close click and page-change reporting. show() sizes the
 * carousel from the screen width with a 3:4 shape, centers the close button above it, feeds the
 * image URLs and starts playback. Clicks reach both listeners and, when the public listener is an
 * AdListenerAdapter, also its onAdShow. The width passed to setWidthAndHeight is ignored, because
 * show() derives the width itself.
 */
package com.te.advertisement.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import ad.listener.AdListenerAdapter;
import com.qualerel.utils.ui.DimenUtils;

import com.te.advertisement.R;
import com.te.advertisement.entity.AdEntity;
import com.te.advertisement.interfaces.IAdInnerListener;
import com.te.advertisement.interfaces.IAdListener;
import com.te.advertisement.interfaces.IAdView;
import com.te.advertisement.view.insert.InsertView;
import com.te.advertisement.view.insert.listener.OnInsertListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 插屏类型
 */
public class AdInsertView extends IAdView {
    public int radius;
    public List<AdEntity> adEntities;
    public IAdListener adInsertListener;
    public FrameLayout rootLayout;
    /**
     * Autoplay interval handed to InsertView; it stays 3000 when setDelayTime receives 0.
     */
    public int delayTime = 3000;
    public InsertView insertView;
    public ImageView iv_close;
    /**
     * -1 marks an indicator color as not chosen, so InsertView's defaults stay.
     */
    public int mIndicatorSelected = -1;
    public int mIndicatorUnselected = -1;
    public String positionId;
    /**
     * Inset on each side in dp; show() subtracts twice this, converted to pixels, from the screen
     * width.
     */
    public int padding = 44;
    public int bgColor;

    public AdInsertView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化主布局
     */
    private void initView() {
        // Declared final because the close-button listener captures it and hides it.
        final View containerView = LayoutInflater.from(getContext()).inflate(R.layout.ad_insert_container, null);
        rootLayout = (FrameLayout) containerView.findViewById(R.id.ad_insert_layout);
        insertView = (InsertView) containerView.findViewById(R.id.ad_insert_view);
        iv_close = (ImageView) containerView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE hides the ad but keeps its layout space; autoplay stops too, and no
                // listener is told of the close.
                containerView.setVisibility(View.INVISIBLE);
                insertView.stopAutoPlay();
            }
        });
        // Each page selection reports that page's ad as shown, looking it up in adEntities by the
        // same index, inner listener first.
        insertView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(position), positionId);
                }
                if (adInsertListener != null) {
                    adInsertListener.onShow(adEntities.get(position));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        containerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(containerView);
    }

    /**
     * Must be set before show(), because getImages and all callbacks index into it.
     */
    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        this.adInsertListener = adListener;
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
     * @param indcatorFromBottom
     */
    public void setIndcatorFromBottom(int indcatorFromBottom) {
        if (insertView != null) {
            // Converts dp to pixels before handing the offset to InsertView.
            insertView.setIndcatorFromBottom(DimenUtils.dip2px(getContext(), indcatorFromBottom));
        }
    }

    /**
     * 选中的圆点的颜色
     * @param mIndicatorSelected
     */
    public void setIndicatorSelected(int mIndicatorSelected) {
        this.mIndicatorSelected = mIndicatorSelected;
    }

    /**
     * 未选中的圆点的颜色
     * @param mIndicatorUnselected
     */
    public void setmIndicatorUnselected(int mIndicatorUnselected) {
        this.mIndicatorUnselected = mIndicatorUnselected;
    }

    /**
     * Only the height is stored; width stays as it was, since show() computes its own width.
     */
    @Override
    public void setWidthAndHeight(int width, int height) {
        this.height = height;
    }

    @Override
    public void show() {
        // Reads the full display metrics so the ad width follows the physical screen width, not
        // this view's size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // E.g. 1080 px wide at density 3: 1080 - 264 = 816 px wide, and 816 * 4 / 3 = 1088 px
        // high.
        int widths = outMetrics.widthPixels - DimenUtils.dip2px(getContext(), padding * 2);
        int heights = widths * 4 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widths, heights);
        insertView.setLayoutParams(params);

        // The cast needs iv_close's params to be LinearLayout params, which depends on its parent
        // in the inflated layout.
        LinearLayout.LayoutParams iv_close_parmas = (LinearLayout.LayoutParams) iv_close.getLayoutParams();
        // Half the ad width minus 20 raw pixels, e.g. 816 / 2 - 20 = 388.
        iv_close_parmas.leftMargin = widths / 2 - 20;
        iv_close.setLayoutParams(iv_close_parmas);

        // Colors are forwarded only when they differ from -1.
        if (mIndicatorSelected != -1) {
            insertView.setIndicatorSelected(mIndicatorSelected);
        }
        if (mIndicatorUnselected != -1) {
            insertView.setmIndicatorUnselected(mIndicatorUnselected);
        }
        // The chain ends with start(), so later setter calls take effect only on the next show().
        insertView.setImages(getImages()).setInsertStyle(1).setDelayTime(delayTime)
                .setIndicatorGravity(6).setOffscreenPageLimit(3).setRadius(radius).setBgColor(bgColor).setOnInsertListener(new OnInsertListener() {
            @Override
            public void OnInsertClick(int position) {
                // A position past the end of the list, or a null entry, ends the click handling.
                if (adEntities.size() <= position) {
                    return;
                }
                final AdEntity adEntity = adEntities.get(position);
                if (adEntity == null) {
                    return;
                }
                // The inner listener is called first, with the position id, then the public
                // listener.
                if (innerListener != null) {
                    innerListener.onAdClick(adEntity, positionId);
                }
                if (adInsertListener != null) {
                    adInsertListener.onAdClick(adEntity);
                }
                // An AdListenerAdapter also receives onAdShow with the entity and position, after
                // onAdClick, so one click produces both calls.
                if (adInsertListener != null && (adInsertListener instanceof AdListenerAdapter)) {
                    ((AdListenerAdapter) adInsertListener).onAdShow(adEntity, position);
                }
            }

            @Override
            public void onError() {
                // Errors go only to the public listener; the inner interface has no error
                // callback.
                if (adInsertListener != null) {
                    adInsertListener.onError();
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
        // Returns this view itself, with the close button and carousel inside it.
        return this;
    }

    /**
     * 开始轮播
     */
    public void start() {
        // Resumes autoplay; the close button stops it.
        insertView.startAutoPlay();
    }


    /**
     * 停止轮播
     */
    public void stop() {
        insertView.stopAutoPlay();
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
