/*
 * Inflates a tab layout holding an icon, a title and a "disabled" label, then applies the disable
 * flag, title and icon read from XML attributes. setDisable both shows or hides the label and
 * stores the flag that isProductDisable returns, while setProductDisable changes only the stored
 * flag. Click listeners are attached to the inflated root.
 */
package com.beldarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.R;

/**
 * 描述: 产品tab切换
 *
 */

public class BizTabView extends ConstraintLayout {

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDisable;
    private View mRootView;
    private boolean isProductDisable;

    public BizTabView(Context context) {
        this(context, null);
    }

    public BizTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout as a child of this view and returns
        // this view itself, so mRootView is this BizTabView and setClick covers the whole tab.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_book_tab_view, this, true);
        ivIcon = mRootView.findViewById(R.id.iv_icon_btv);
        tvTitle = mRootView.findViewById(R.id.tv_title_btv);
        tvDisable = mRootView.findViewById(R.id.tv_disable_btv);
        // Indices are positions in the R.styleable.BizTabView array: 0 is read as the disable
        // flag, 1 as the icon resource and 2 as the title. A missing icon falls back to
        // ic_flight_inland, and a missing title sets null text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BizTabView);
        if (null != typedArray) {
            boolean isDisable = typedArray.getBoolean(0, false);
            setDisable(isDisable);
            String title = typedArray.getString(2);
            setTitle(title);
            setIcon(typedArray.getResourceId(1, R.drawable.ic_flight_inland));
            typedArray.recycle();
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 是否禁用
     */
    public void setDisable(boolean isProductDisable) {
        // True shows the label; false uses GONE, so the label takes no space in the layout.
        if (isProductDisable) {
            tvDisable.setVisibility(VISIBLE);
        } else {
            tvDisable.setVisibility(GONE);
        }
        this.isProductDisable = isProductDisable;
    }

    /**
     * 设置页签图标
     *
     * @param iconId 资源id
     */
    public void setIcon(@DrawableRes int iconId) {
        ivIcon.setImageResource(iconId);
    }

    public void setClick(OnClickListener onClickListener) {
        mRootView.setOnClickListener(onClickListener);
    }

    public boolean isProductDisable() {
        return isProductDisable;
    }

    /**
     * Only the stored flag changes; tvDisable keeps the visibility that the last setDisable call
     * gave it.
     */
    public void setProductDisable(boolean productDisable) {
        isProductDisable = productDisable;
    }

}
