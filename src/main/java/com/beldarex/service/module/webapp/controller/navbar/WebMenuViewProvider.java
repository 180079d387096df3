/*
 * Provides the custom view for one navigation bar menu item and configures it from a
 * NavBarTagObject sent by the page. onCreateActionView inflates the view and caches its text and
 * image children. initMenuView must run after that, because it writes to those cached children. It
 * decides whether the item shows an image or text and attaches any icons. A click is forwarded to
 * the registered listener together with the configured tag object. reseatMenu hides both children
 * so the provider can be configured again.
 */
package com.beldarex.service.module.webapp.controller.navbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ActionProvider;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beldarex.BusinessTravelApplication;
import com.beldarex.R;
import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarTagObject;
import com.qualerel.utils.ui.DimenUtils;

/**
 * MenuItem增加一个View的示例, 例如:一个带图标的文本
 */
public class WebMenuViewProvider extends ActionProvider {
    private OnMenuViewClickListener listener;
    private NavBarTagObject navBarTagObject;
    private AppCompatTextView menuText;
    private ImageView menuImg;

    public WebMenuViewProvider(Context context) {
        super(context);
    }

    /**
     * 该方法返回的view会作为menuItem的ActionView在actionbar中显示出来
     */
    @Override
    public View onCreateActionView() {
        //使用LayoutInflater来从一个xml文件中创建View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.webapp_menu, null, false);
        //给View添加点击事件
        menuText = (AppCompatTextView) view.findViewById(R.id.menu_text);
        menuImg = (ImageView) view.findViewById(R.id.menu_img);
        // A click is forwarded only once initMenuView has supplied a tag object and a listener has
        // been set. Before that, clicks do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navBarTagObject != null && listener != null) {
                    listener.onMenuViewClick(navBarTagObject);
                }
            }
        });
        return view;
    }

    public void initMenuView(NavBarTagObject navBarTagObject) {
        this.navBarTagObject = navBarTagObject;
        boolean hasImg = false;
        // Later image sources override earlier ones. A pressed-state selector built from imagePath
        // and pressedImagePath replaces a named icon, and a non-"imageText" dataImage replaces
        // both. If only one of the two paths is set, no selector is built.
        if (!TextUtils.isEmpty(navBarTagObject.icon)) {
            hasImg = true;
            menuImg.setImageResource(WebappNavbarIconTools.getNavbarIconRes(navBarTagObject.icon));
        }
        if (!TextUtils.isEmpty(navBarTagObject.imagePath) && !TextUtils.isEmpty(navBarTagObject.pressedImagePath)) {
            hasImg = true;
            StateListDrawable stateListDrawable = WebappNavbarIconTools.newSelector(BusinessTravelApplication.getInstance(), navBarTagObject.imagePath, navBarTagObject.pressedImagePath, 35);
            menuImg.setImageDrawable(stateListDrawable);
        }
        if (!TextUtils.isEmpty(navBarTagObject.dataImage)) {
            // With "imageText" the decoded image goes to the left of the text, with 10dp of
            // padding. It is built with 15 instead of 35 and does not set hasImg, so text can
            // still win below.
            if ("imageText".equals(navBarTagObject.icon_type)) {
                Drawable leftDrawable = WebappNavbarIconTools.getDrawableFromBase64(BusinessTravelApplication.getInstance(), navBarTagObject.dataImage, 15);
                menuText.setCompoundDrawablePadding(DimenUtils.dip2px(getContext(), 10.0F));
                menuText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

            } else {
                hasImg = true;
                Drawable leftDrawable = WebappNavbarIconTools.getDrawableFromBase64(BusinessTravelApplication.getInstance(), navBarTagObject.dataImage, 35);
                menuImg.setImageDrawable(leftDrawable);
            }
        }
        //优先先图片
        if(hasImg){
            menuImg.setVisibility(View.VISIBLE);
            menuText.setVisibility(View.GONE);
        }else if(!TextUtils.isEmpty(navBarTagObject.value)){
            menuImg.setVisibility(View.GONE);
            menuText.setVisibility(View.VISIBLE);
            menuText.setText(navBarTagObject.value);
        }
    }

    //重置菜单
    public void reseatMenu() {
        // Both children are checked for null because a reset can run before onCreateActionView has
        // created them.
        if (menuImg != null) {
            menuImg.setVisibility(View.GONE);
        }
        if (menuText != null) {
            menuText.setVisibility(View.GONE);
            // The left drawable from an earlier "imageText" setup is cleared too, so a
            // reconfigured item does not keep a stale icon beside its text.
            menuText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public interface OnMenuViewClickListener {
        void onMenuViewClick(NavBarTagObject navBarTagObject);
    }

    public void setOnMenuViewClickListener(OnMenuViewClickListener listener) {
        this.listener = listener;
    }

}
