/*
 * Supplies the image loader's settings and is set up by AppInitializer with the Application:
 * placeholder drawables, bitmap config, cache path and fixed flags such as release mode on and
 * debug indicators off.
 */
package com.beldarex.service.initializer.app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.beldarex.R;
import com.qualerel.cache.Cache;
import com.qualerel.imageloader.ImageLoaderHelper;
import com.qualerel.lib.picasso.trend.PicDateListener;

import java.io.File;

/**
 * 重写ImageLoaderHelper接口
 *
 */
public class AppImageLoaderHelper implements ImageLoaderHelper {

    private static final int RES_LOAD_SMALL = R.drawable.bg_common_loadpicture; //temp 加载图片
    private static final int STUB_ID = R.drawable.bg_home_ad_small; //temp 加载图片
    private static final boolean mIndicatorsEnabled = false;
    /**
     * RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888, so a 100x100 image takes
     * 20,000 bytes.
     */
    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    private Context mContext;

    public AppImageLoaderHelper(Context context) {
        this.mContext = context;
    }

    @Override
    public Bitmap.Config getDefaultConfig() {
        return DEFAULT_CONFIG;
    }

    @Override
    public int getResLoadSmall() {
        return RES_LOAD_SMALL;
    }

    @Override
    public int getStubId() {
        return STUB_ID;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getCacheDir() {
        // Builds the cache path from the Cache root plus the platform separator, so a root of
        // /data/x gives /data/x/Picasso. The root is read at call time, so it must be set first.
        return String.format("%s%sPicasso", Cache.with(mContext).getRootDir(), File.separator);
    }

    @Override
    public boolean getIndicatorsEnabled() {
        return mIndicatorsEnabled;
    }

    @Override
    public boolean isRelease() {
        return true;
    }

    @Override
    public boolean getIsInner() {
        return false;
    }

    @Override
    public boolean needPassiveLoad() {
        return false;
    }

    @Override
    public PicDateListener getPicDateListener() {
        return null;
    }
}
