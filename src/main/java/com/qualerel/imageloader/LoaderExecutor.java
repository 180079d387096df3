/*
 * Collects the settings for one image request, from a url or a file, in fields, and hands them to
 * Picasso only when an into method runs. The constructors fix the source and the fluent setters
 * record options. into checks the source, buildCreator picks the Picasso load call, and setCreator
 * applies each recorded option to the RequestCreator. The default placeholder, small resource and
 * bitmap config are read from the ImageLoader singleton at construction, so an executor built
 * before init gets 0, 0 and RGB_565. Placeholder and error ids of zero or less mean unset and are
 * not sent to Picasso.
 */
package com.qualerel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.qualerel.lib.picasso.Callback;
import com.qualerel.lib.picasso.Picasso;
import com.qualerel.lib.picasso.RequestCreator;
import com.qualerel.lib.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 图片加载请求的配置与执行
 * </p>
 */
public class LoaderExecutor {
    /**
     * Source kinds; buildCreator switches on them, and the into methods use them to test for an
     * empty source.
     */
    private static final int LOAD_TYPE_URL = 1;
    private static final int LOAD_TYPE_FILE = 2;

    /**
     * Snapshot of the singleton's values at construction; a later init call does not change this
     * executor.
     */
    private int DEF_RES_ID = ImageLoader.getInstance().STUB_ID;
    private int DEF_DEGRADABLE_RES_ID = ImageLoader.getInstance().RES_LOAD_SMALL;
    private Context mContext;
    private int mLoadType;
    private String mImageUrl;
    private File mImageFile;
    private Bitmap.Config DEF_BITMAP_CONFIG = ImageLoader.getInstance().DEFAULT_CONFIG;
    /**
     * -1 means no placeholder; placeHolder or placeHolderResId must be called for one to appear.
     */
    private int mDefResId = -1;
    /**
     * -1 makes setCreator fall back to the placeholder as the error image.
     */
    private int mErrorResId = -1;
    private int mDegradableLoadResId = DEF_DEGRADABLE_RES_ID;
    /**
     * Both sizes must be positive for resize to be applied.
     */
    private int mTargetWidth = -1;
    private int mTargetHeight = -1;
    /**
     * 是否被动加载（降级时生效）
     */
    private boolean mPassiveLoad = false;
    private boolean mDegradable;
    private boolean mNoFade;
    private View.OnClickListener mOnClickListener;
    private boolean mDeferred = false;
    private boolean mCenterCrop = false;
    private boolean mCenterInside = false;
    /**
     * When true, exceptions from building or starting the request are swallowed; when false they
     * are rethrown wrapped in a RuntimeException.
     */
    private boolean mReleaseFlag = false;
    /**
     * Created on the first transform call, so null means none were added.
     */
    private List<Transformation> transformations;
    /**
     * Starts as the singleton's default; bitmapConfig ignores null and keeps the current value.
     */
    private Bitmap.Config mBitmapConfig = DEF_BITMAP_CONFIG;


    LoaderExecutor(Context context, String url, boolean releaseFlag) {
        // Stored as the application context so a pending request does not hold an activity.
        this.mContext = context.getApplicationContext();
        this.mImageUrl = url;
        this.mLoadType = LOAD_TYPE_URL;
        this.mReleaseFlag = releaseFlag ;
    }

    LoaderExecutor(Context context, File file, boolean releaseFlag) {
        this.mContext = context.getApplicationContext();
        this.mImageFile = file;
        this.mLoadType = LOAD_TYPE_FILE;
        this.mReleaseFlag = releaseFlag ;
    }

    /**
     * <p>
     * 默认占位图
     * </p>
     */
    public LoaderExecutor placeHolder() {
        // Uses the singleton stub id captured at construction.
        this.mDefResId = DEF_RES_ID;
        return this;
    }

    /**
     * <p>
     * 占位图
     * </p>
     */
    public LoaderExecutor placeHolderResId(int defResId) {
        this.mDefResId = defResId;
        return this;
    }

    /**
     * <p>
     * 错误图
     * </p>
     */
    public LoaderExecutor errorResId(int errorResId) {
        this.mErrorResId = errorResId;
        return this;
    }

    /**
     * <p>
     * 图片显示时配置信息
     * </p>
     */
    public LoaderExecutor bitmapConfig(Bitmap.Config config) {
        if (config != null) {
            this.mBitmapConfig = config;
        }
        return this;
    }

    /**
     * <p>
     * 取消图片加载后的淡入淡出效果
     * </p>
     */
    public LoaderExecutor noFade() {
        this.mNoFade = true;
        return this;
    }

    /**
     * <p>
     * 低带宽模式，显示默认压缩图
     * </p>
     */
    public LoaderExecutor degradable() {
        this.mDegradable = true;
        // Resets to the captured default, overriding any earlier degradable(int) choice.
        this.mDegradableLoadResId = DEF_DEGRADABLE_RES_ID;
        return this;
    }

    /**
     * <p>
     * 低带宽模式，显示压缩图
     * </p>
     */
    public LoaderExecutor degradable(int resId) {
        this.mDegradable = true;
        // Non-positive ids keep the current value, so degradable(0) right after construction
        // leaves the small resource from init.
        if (resId > 0) {
            this.mDegradableLoadResId = resId;
        }
        return this;
    }


    /**
     * <p>
     * 点击监听
     * </p>
     */
    public LoaderExecutor targetOnClick(View.OnClickListener listener) {
        // A null listener keeps any listener set before; the listener is only used when degradable
        // passive loading is on.
        if (listener != null) {
            this.mOnClickListener = listener;
        }
        return this;
    }

    /**
     * <p>
     * resize 图片大小
     * </p>
     */
    public LoaderExecutor resize(int width, int height) {
        this.mTargetWidth = width;
        this.mTargetHeight = height;
        return this;
    }

    /**
     * <p>
     * 设置是否被动加载（降级时生效）
     * </p>
     */
    public LoaderExecutor passiveLoad(boolean need) {
        this.mPassiveLoad = need;
        return this;
    }

    /**
     * <p>
     * 适配此ImageView
     * </p>
     */
    public LoaderExecutor fit() {
        // Only records the request; Picasso's fit is applied in setCreator.
        this.mDeferred = true;
        return this;
    }

    /**
     * <p>
     * 按比例裁剪，中间
     * </p>
     */
    public LoaderExecutor centerCrop() {
        this.mCenterCrop = true;
        return this;
    }

    /**
     * <p>
     * 按比例缩放，完整显示
     * </p>
     */
    public LoaderExecutor centerInside() {
        this.mCenterInside = true;
        return this;
    }


    /**
     * <p>
     * 图片加载后会调用transform（Bitmap）重新生成Bitmap
     * 注意key不能为空
     * </p>
     */
    public LoaderExecutor transform(Transformation transformation) {
        // Validated here so a bad transformation fails while the chain is built, not when the
        // request starts.
        if (transformation == null) {
            throw new IllegalArgumentException("Transformation must not be null.");
        }
        if (transformation.key() == null) {
            throw new IllegalArgumentException("Transformation key must not be null.");
        }
        if (transformations == null) {
            transformations = new ArrayList<>(2);
        }
        transformations.add(transformation);
        return this;
    }

    /**
     * <p>
     * 图片加载后会调用transform（Bitmap）重新生成Bitmap
     * 注意key不能为空
     * </p>
     */
    public LoaderExecutor transform(List<? extends Transformation> transformations) {
        if (transformations == null) {
            throw new IllegalArgumentException("Transformation list must not be null.");
        }
        // Each element goes through the single transform, so a null element throws after the
        // earlier ones were already added.
        for (int i = 0, size = transformations.size(); i < size; i++) {
            transform(transformations.get(i));
        }

        return this;
    }

    /**
     * <p>
     * 将加载的图片结果放入view中
     * </p>
     */
    public void into(ImageView imageView) {
        into(imageView, null);
    }

    /**
     * <p>
     * 将加载的图片结果放入view中
     * </p>
     */
    public void into(final ImageView imageView, final ImageCallback imageCallback) {
        if (null == imageView) {
            return;
        }
        // An empty url or null file never reaches Picasso; only a positive placeholder is shown,
        // set directly with FIT_XY scaling.
        if (mLoadType == LOAD_TYPE_URL && TextUtils.isEmpty(mImageUrl)
                || mLoadType == LOAD_TYPE_FILE && null == mImageFile) {
            if (mDefResId <= 0)
                return;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(mDefResId);
            return;
        }

        try {
            RequestCreator creator = buildCreator();
            setCreator(creator);
            // Without a callback Picasso gets none; otherwise an adapter forwards success and
            // error to the ImageCallback.
            if (null == imageCallback) {
                creator.into(imageView);
            } else {
                creator.into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageCallback.onSuccess();
                    }

                    @Override
                    public void onError() {
                        imageCallback.onError();
                    }
                });
            }
        } catch (Exception e) {
            // In release the failure is dropped silently; otherwise it is rethrown wrapped.
            if (!mReleaseFlag) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * <p>
     * 将加载的图片结果放入target中,主要用于对不同的target做不同处理
     * </p>
     */
    public void into(ImageLoadTarget target) {
        if (null == target) {
            return;
        }
        // An empty source returns without a request and without a placeholder.
        if (mLoadType == LOAD_TYPE_URL && TextUtils.isEmpty(mImageUrl)
                || mLoadType == LOAD_TYPE_FILE && null == mImageFile) {
            return;
        }
        try {
            RequestCreator creator = buildCreator();
            setCreator(creator);
            creator.into(target);
        } catch (Exception e) {
            if (!mReleaseFlag) {
                throw new RuntimeException(e);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // private methods
    ///////////////////////////////////////////////////////////////////////////
    private void setCreator(RequestCreator creator) {
        // Config is always applied; the other options only when they were set.
        creator.config(mBitmapConfig);
        if (mDefResId > 0) {
            creator.placeholder(mDefResId);
        }
        // The error image falls back to the placeholder: placeHolderResId(5) with no errorResId
        // gives error(5), and with both unset neither is applied.
        if (mErrorResId > 0) {
            creator.error(mErrorResId);
        } else if (mDefResId > 0) {
            creator.error(mDefResId);
        }

        if (mNoFade) {
            creator.noFade();
        }
        // resize(200, 0) or the -1 defaults are skipped, leaving the source size.
        if (mTargetWidth > 0 && mTargetHeight > 0) {
            creator.resize(mTargetWidth, mTargetHeight);
        }
        // The degradable resource and click listener reach Picasso only when degradable and
        // passive loading are both set; degradable alone changes nothing here.
        if (mDegradable) {
            if (mPassiveLoad) {
                creator.passiveLoad(mDegradableLoadResId);
                creator.targetOnClickListener(mOnClickListener);
            }
        }
        if (mDeferred)
            creator.fit();
        if (mCenterCrop)
            creator.centerCrop();
        if (mCenterInside)
            creator.centerInside();
        if (transformations != null && transformations.size() > 0)
            creator.transform(transformations);
    }

    private RequestCreator buildCreator() {
        RequestCreator requestCreator = null;
        // mLoadType is set only by the two constructors, so one case always matches and the result
        // is not null.
        switch (mLoadType) {
            case LOAD_TYPE_URL:
                requestCreator = Picasso.with(mContext).load(mImageUrl);
                break;
            case LOAD_TYPE_FILE:
                requestCreator = Picasso.with(mContext).load(mImageFile);
                break;

        }
        return requestCreator;
    }
}
