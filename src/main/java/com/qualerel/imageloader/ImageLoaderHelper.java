/*
 * Supplies ImageLoader's configuration through getters the app implements: context, two resource
 * ids, bitmap config, cache folder, several boolean flags and a PicDateListener.
 */
package com.qualerel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.qualerel.lib.picasso.trend.PicDateListener;

/** The app's settings for ImageLoader.init. */
public interface ImageLoaderHelper {

    Context getContext();

    int getStubId();

    int getResLoadSmall();

    Bitmap.Config getDefaultConfig();

    String getCacheDir();

    boolean getIsInner();

    boolean getIndicatorsEnabled();

    boolean isRelease();

    boolean needPassiveLoad();

    PicDateListener getPicDateListener();
}
