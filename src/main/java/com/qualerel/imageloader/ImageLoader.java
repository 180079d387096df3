/*
 * Holds one process-wide loader that init configures once from an ImageLoaderHelper, then turns
 * display calls into LoaderExecutor chains that end in Picasso requests. init copies the helper's
 * placeholder, small-image resource and bitmap config into package fields, and each new
 * LoaderExecutor reads them when it is constructed. init also sets Picasso's listener, cache
 * directory and indicators. init must run before any load or display call, because load
 * dereferences the helper and executors take their defaults from these fields.
 */
package com.qualerel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.qualerel.lib.picasso.Picasso;

import java.io.File;

/**
 * 图片加载统一管理
 *
 * 主要功能：
 * [1] 提供的加载图片的功能，例如：
 *   . 网络图片、本地文件图片加载
 *   . 给图片加载做初始化操作
 *   . 默认加载图片，加载失败/错误应该显示的图片
 * [2] 返回LoaderExecutor的实例
 *   【默认】显示默认图片、加载失败图片、加载图片格式
 *   【适配】对图片资源按需处理，指定长宽
 *   【降级】降级加载时显示缩小图
 *   【容错】图片加载成功或失败时，通过@ImageCallback回调
 */
public class ImageLoader {

    /**
     * Application context captured in init; every executor and Picasso call made here uses it.
     */
    private Context mContext;
    /**
     * 默认未加载成功，显示的图片
     */
    int STUB_ID;
    /**
     * 当设置为该值时，表示不显示图片
     */
    public static final int STUB_NULL = -1;
    /**
     * 低带宽现实的资源图片
     */
    int RES_LOAD_SMALL;
    /**
     * init replaces this with the helper's config; executors built before that default to RGB_565.
     */
    Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;
    private static ImageLoader imageLoader;

    private ImageLoaderHelper helper;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot create
     * two.
     */
    public static synchronized ImageLoader getInstance() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    public void init(ImageLoaderHelper helper) {
        // Only the application context is kept, so the singleton holds no reference to an activity
        // passed in the helper.
        mContext = helper.getContext().getApplicationContext();
        STUB_ID = helper.getStubId();
        RES_LOAD_SMALL = helper.getResLoadSmall();
        DEFAULT_CONFIG = helper.getDefaultConfig();
        this.helper = helper;
        // A null listener from the helper skips this call.
        if (helper.getPicDateListener() != null) {
            Picasso.setPicDateListener(helper.getPicDateListener());
        }
        Picasso.setCacheDir(helper.getCacheDir(),helper.getIsInner());
        Picasso.with(mContext).setIndicatorsEnabled(helper.getIndicatorsEnabled());
    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * </p>
     */
    public void displayImage(String url, ImageView imageView) {
        // The stub id is both placeholder and error image; if it is STUB_NULL (-1) neither is
        // applied, because LoaderExecutor only passes on ids greater than zero.
        load(url).placeHolderResId(STUB_ID)
                .errorResId(STUB_ID)
                .bitmapConfig(DEFAULT_CONFIG)
                .into(imageView);
    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * </p>
     */
    public void displayImage(String url, ImageView imageView, int placeholderId) {
        load(url).placeHolderResId(placeholderId)
                .errorResId(placeholderId)
                .bitmapConfig(DEFAULT_CONFIG)
                .into(imageView);
    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * </p>
     */
    public void displayImage(String url, ImageView imageView, int placeholderId, int errorId, Bitmap.Config config) {
        load(url).placeHolderResId(placeholderId)
                .errorResId(errorId)
                .bitmapConfig(config)
                .into(imageView);
    }

    /**
     * <p>
     * 显示图片【指定尺寸】
     * </p>
     */
    public void displayImage(String url, ImageView imageView, int placeholderId, int w, int h) {
        // Resize applies only when both w and h are positive; for example w=200, h=0 loads at the
        // source size.
        load(url).placeHolderResId(placeholderId)
                .errorResId(placeholderId)
                .resize(w, h)
                .bitmapConfig(DEFAULT_CONFIG)
                .into(imageView);

    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * 可通过@ImageCallback监听加载成功或者失败
     * </p>
     */
    public void displayImage(String url, ImageView imageView, ImageCallback imageCallback) {
        load(url).placeHolderResId(STUB_ID)
                .errorResId(STUB_ID)
                .bitmapConfig(DEFAULT_CONFIG)
                .into(imageView, imageCallback);
    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * 可通过@ImageCallback监听加载成功或者失败
     * </p>
     */
    public void displayImage(String url, ImageView imageView, ImageCallback imageCallback, int placeholderId) {
        load(url).placeHolderResId(placeholderId)
                .errorResId(placeholderId)
                .bitmapConfig(DEFAULT_CONFIG)
                .into(imageView, imageCallback);
    }

    /**
     * <p>
     * 显示图片（不做任何图片处理）
     * 可通过@ImageCallback监听加载成功或者失败
     * </p>
     */
    public void displayImage(String url, ImageView imageView, int placeholderId, int errorId, ImageCallback imageCallback,
                             Bitmap.Config config) {
        load(url).placeHolderResId(placeholderId)
                .errorResId(errorId)
                .bitmapConfig(config)
                .into(imageView, imageCallback);
    }

    /**
     * <p>
     * 显示文件图片，完全适配ImageView，不裁剪
     * </p>
     */
    public void displayImageFileFitView(File file, final ImageView imageView) {
        // No placeholder is set, so a null file leaves the view untouched instead of showing a
        // stub.
        load(file).fit().centerInside().into(imageView);
    }

    /**
     * <p>
     * 针对返回的targets做数据的特定处理
     * </p>
     */
    public void fetchToTarget(String url, ImageLoadTarget target) {
        // With an empty url this does nothing, and the target is not called.
        load(url).into(target);
    }

    /**
     * <p>
     * 针对返回的targets做数据的特定处理，并指定占位图
     * </p>
     */
    public void fetchToTarget(String url, ImageLoadTarget target, int placeHolderResId) {
        load(url).placeHolderResId(placeHolderResId).into(target);
    }

    /**
     * <p>
     * 取消请求
     * </p>
     */
    public void cancelRequest(ImageView imageView) {
        // Goes straight to Picasso, so it cancels a request for this view from either load path.
        Picasso.with(mContext).cancelRequest(imageView);
    }

    public LoaderExecutor load(String url) {
        // The helper's release flag decides whether errors raised while building the request are
        // swallowed or rethrown.
        return new LoaderExecutor(mContext, url, helper.isRelease());
    }

    public LoaderExecutor load(File file) {
        return new LoaderExecutor(mContext, file, helper.isRelease());
    }

    /**
     * <p>
     * 降级处理，显示缩小图（res_load_small）
     * </p>
     */
    public LoaderExecutor degradableLoad(String url) {
        // Chains the stub placeholder, the small resource and the helper's passive-load setting;
        // the small resource reaches Picasso only when passive loading is on.
        return new LoaderExecutor(mContext, url, helper.isRelease()).placeHolder().degradable(RES_LOAD_SMALL).passiveLoad(helper.needPassiveLoad());
    }

    /**
     * <p>
     * 降级处理，显示缩小图, 注意大小
     * </p>
     */
    public LoaderExecutor degradableLoad(String url, int degradableResId) {
        // A degradableResId of zero or less keeps the default small resource from init.
        return new LoaderExecutor(mContext, url, helper.isRelease()).placeHolder().degradable(degradableResId).passiveLoad(helper.needPassiveLoad());
    }


}
