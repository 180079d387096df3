/*
 * Card-style settings row that inflates a title and an icon, fills them from XML attributes and
 * hides the icon when none is given. setTitle and setIcon change the content afterwards.
 */
package com.beldarex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldarex.R;

/**
 * 描述: 设置项小部件
 *
 */
public class SettingItemView extends CardView {

    private ImageView ivIcon;
    private TextView tvTitle;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_setting_item_view, this, true);
        tvTitle = findViewById(R.id.tv_title_setting_item_widget);
        ivIcon = findViewById(R.id.iv_icon_setting_item_widget);

        // Index 1 of R.styleable.SettingItemView is read as the title and index 0 as the icon; an
        // empty or missing title leaves the text that the layout already holds.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        if (null != array) {
            String title = array.getString(1);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            // -1 marks a missing icon; in that case the ImageView is set to GONE and takes no
            // space.
            int iconId = array.getResourceId(0, -1);
            if (iconId != -1) {
                ivIcon.setImageResource(iconId);
                ivIcon.setVisibility(VISIBLE);
            } else {
                ivIcon.setVisibility(GONE);
            }
            array.recycle();
        }
    }

    public void setTitle(@NonNull String title) {
        tvTitle.setText(title);
    }


    /**
     * Only swaps the drawable; the visibility set in the constructor is kept, so an icon hidden
     * there stays hidden.
     */
    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

}
