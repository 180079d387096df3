/*
 * Maps icon names sent from web pages to drawable resource ids for the navigation bar and its
 * popup menu, and turns local "file:" images or base64 image data into square icons of a given dp
 * size. Both image paths convert dpSize to pixels, decode a bitmap, then stretch it to that
 * square. newSelector builds on getDrawableFromImgPath to pair a normal and a pressed image in one
 * state list. All methods are static and share no state.
 */
package com.beldarex.service.module.webapp.controller.navbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.beldarex.R;
import com.qualerel.utils.ui.BitmapUtils;
import com.qualerel.utils.ui.DimenUtils;

/**
 * 导航栏图标工具
 */
public class WebappNavbarIconTools {
    public static final int NAVBAR_ICON_DP = 35;
    public static final int POPUP_ICON_DP = 23;
    public static final int NONLOGIN_PROJECT = 24;

    /**
     * 获取导航按钮Icon
     */
    public static int getNavbarIconRes(String icon) {
        // The result stays 0 only for a null or empty name; any other unrecognised name reaches
        // the last branch and gets the "more" icon.
        int iconRes = 0;
        // Calling equals on the literal keeps a null icon from throwing; it just fails every
        // comparison.
        if ("i_share".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_detail_share;
        } else if ("i_phone".equals(icon)) {
            iconRes = R.drawable.webapp_selector_navi_phone;
        } else if ("i_search".equals(icon)) {
            iconRes = R.drawable.selector_navi_search;
        } else if ("i_home".equals(icon)) {
            iconRes = R.drawable.webapp_selector_icon_navi_navi;
        } else if ("i_favorite".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_detail_favorite_on;
        } else if ("i_unfavorite".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_detail_favorite_off;
        } else if ("i_map".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_map;
        } else if ("i_largeimg".equals(icon)) {
            iconRes = R.drawable.webapp_selector_icon_navi_list_largermap;
        } else if ("i_smallimg".equals(icon)) {
            iconRes = R.drawable.webapp_selector_icon_navi_list_smallmap;
        } else if ("i_online".equals(icon)) {
            iconRes = R.drawable.webapp_selector_icon_navi_customer;
        } else if ("i_more".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_home_more;
        } else if ("i_msg".equals(icon)) {
            iconRes = R.drawable.selector_icon_navi_detail_message_active;
        } else if (!TextUtils.isEmpty(icon)) {
            // 未知的图标名称使用“更多”图标
            iconRes = R.drawable.selector_icon_navi_home_more;
        }

        return iconRes;
    }

    /**
     * 获取导航按钮Popup Icon
     */
    public static int getPopupIconRes(String icon) {
        // Same rule as the navbar lookup: 0 for null or empty, and only four names are recognised,
        // so a name such as "i_phone" gets the fallback icon.
        int iconRes = 0;
        if ("i_share".equals(icon)) {
            iconRes = R.drawable.icon_fenxiang;
        } else if ("i_search".equals(icon)) {
            iconRes = R.drawable.icon_search_common;
        } else if ("i_home".equals(icon)) {
            iconRes = R.drawable.icon_shouye;
        } else if ("i_msg".equals(icon)) {
            iconRes = R.drawable.icon_message_comment;
        } else if (!TextUtils.isEmpty(icon)) {
            iconRes = R.drawable.icon_about_personal;
        }

        return iconRes;
    }

    /**
     * 获取本地的Drawable
     *
     * @param path 本地文件对应的URL
     */
    public static Drawable getDrawableFromImgPath(Context context, String path, int dpSize) {
        // Only "file:" URLs are handled; any other scheme, or an empty path, returns null.
        if (!TextUtils.isEmpty(path) && path.startsWith("file:")) {
            Bitmap bitmap = null;
            BitmapDrawable bd = null;
            Uri uri = Uri.parse(path);
            String filePath = uri.getPath();

            int icon_size = DimenUtils.dip2px(context, dpSize);
            // The decoded bitmap need not be exactly icon_size on each side, which is why it is
            // rescaled below.
            bitmap = BitmapUtils.decodeSampledBitmapFromResource(filePath, 0, icon_size, icon_size);
            if (bitmap != null) {
                // Width and height are scaled independently, so the aspect ratio is not kept: a
                // 210x105 bitmap with icon_size 105 gets 0.5 and 1.0 and ends up 105x105. The 1.0
                // factor makes this a floating-point division, since integer division would give 0
                // for any bitmap larger than icon_size.
                float scaleWidth = (float) ((icon_size * 1.0) / bitmap.getWidth());
                float scaleHeight = (float) ((icon_size * 1.0) / bitmap.getHeight());

                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例

                // The filter flag set to true smooths the scaled pixels instead of using
                // nearest-neighbour sampling.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bd = new BitmapDrawable(context.getResources(), bitmap);
                bd.setTargetDensity(context.getResources().getDisplayMetrics());
                return bd;
            }
        }

        // Reached when the path is empty, is not a "file:" URL, or decoding gives no bitmap.
        return null;
    }

    /**
     * 生成selector选择器
     */
    public static StateListDrawable newSelector(Context context, String imgDrawable, String imgDrawableClicked, int dpSize) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = getDrawableFromImgPath(context, imgDrawable, dpSize);
        Drawable pressed = getDrawableFromImgPath(context, imgDrawableClicked, dpSize);
        // Without a pressed image only the default state is added, so the icon looks the same when
        // touched.
        if (pressed != null) {
            // Non focused states
            bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
            // Selected and focused states reuse the pressed image.
            bg.addState(new int[]{android.R.attr.state_selected}, pressed);
            bg.addState(new int[]{android.R.attr.state_focused}, pressed);
        }

        // An empty state set matches every state and StateListDrawable uses the first match, so
        // this entry must come after the others or they would never show. normal may be null if
        // its path could not be loaded.
        bg.addState(new int[]{}, normal);

        return bg;
    }

    /**
     * 获取base64的Drawable
     *
     * @param base64 base64图片数据
     */
    public static Drawable getDrawableFromBase64(Context context, String base64, int dpSize) {
        Bitmap bitmap = getBitmapFromBase64(base64);
        BitmapDrawable bd = null;

        int icon_size = DimenUtils.dip2px(context, dpSize);
        // The zero-size check guards the scale divisions below, and any failure returns null.
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {

            float scaleWidth = (float) ((icon_size * 1.0) / bitmap.getWidth());
            float scaleHeight = (float) ((icon_size * 1.0) / bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bd = new BitmapDrawable(context.getResources(), bitmap);
            bd.setTargetDensity(context.getResources().getDisplayMetrics());
            return bd;
        }

        return null;
    }

    /**
     * 获取base64的Bitmap
     */
    public static Bitmap getBitmapFromBase64(String base64Img) {
        // Null or empty input returns null before decoding.
        if (TextUtils.isEmpty(base64Img)) {
            return null;
        }

        byte[] decodedString;
        //带data:image前缀时，截取逗号后的base64码
        if (base64Img.startsWith("data:image")) {
            int index = base64Img.indexOf(",");
            base64Img = base64Img.substring(index + 1);
            // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
            // catches it.
            decodedString = Base64.decode(base64Img, Base64.DEFAULT);
        } else {
            decodedString = Base64.decode(base64Img, Base64.DEFAULT);
        }
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }
}
