/*
 * Previews PhotoBean items, loading each from its url field and showing its name and creation time
 * in a strip pinned to the bottom of the photo_show_content frame. initView adds the strip after
 * the base view setup, and onPageSelected refreshes its texts for each newly selected page.
 */
package com.beldarex.service.module.photopick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldarex.R;
import com.beldarex.service.module.photopick.entity.PhotoBean;
import com.beldarex.service.module.photopick.operator.IPhotoOperator;
import com.beldarex.service.module.photopick.operator.SavePhotoOperator;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 带有名称和时间的图片预览
 */
public class PhotoShowActivityWithName extends AbstractPhotoShowActivity<PhotoBean> {

    private TextView mPhotoNameText;

    private TextView mPhotoTimeText;

    private View mBottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        FrameLayout contentFramelayout = (FrameLayout) findViewById(R.id.photo_show_content);
        // Inflating against the frame without attaching yields FrameLayout.LayoutParams from the
        // XML, which makes the cast below valid; the view is then added by hand with bottom
        // gravity.
        mBottomLayout = LayoutInflater.from(this).inflate(R.layout.item_photo_show_bottom_layout, contentFramelayout, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBottomLayout.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        contentFramelayout.addView(mBottomLayout, layoutParams);
        // Looked up after addView because these TextViews live inside the inflated strip.
        mPhotoNameText = (TextView) findViewById(R.id.photo_show_name);
        mPhotoTimeText = (TextView) findViewById(R.id.photo_show_time);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        PhotoBean item = (PhotoBean) getPagerAdapter().getItem(position);
        boolean nameHasValue = !TextUtils.isEmpty(item.name);
        boolean timeHasValue = !TextUtils.isEmpty(item.createTime);
        // The strip hides only when both fields are empty; with name "A" and no time it stays
        // visible and the time text is blank. INVISIBLE keeps its space, so the frame's layout
        // does not shift.
        mBottomLayout.setVisibility((nameHasValue || timeHasValue) ? View.VISIBLE : View.INVISIBLE);
        mPhotoNameText.setText(item.name);
        mPhotoTimeText.setText(item.createTime);
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<List<PhotoBean>>() {
        }.getType();
    }

    @Override
    public String getPhotoUrl(PhotoBean photoBean) {
        return photoBean.url;
    }

    @Override
    protected IPhotoOperator<PhotoBean> getPhotoOperator() {
        return new SavePhotoOperator<>(this);
    }

    @Override
    protected int getPhotoOperateResId() {
        return R.drawable.icon_navi_preservation_rest;
    }

    @Override
    public String getSex() {
        return "";
    }
}
