/*
 * Stand-in for the app's Picasso fork (com.qualerel.lib.picasso, not available): the members the app
 * calls, loading through the served Glide.
 */
package com.qualerel.lib.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qualerel.lib.picasso.trend.PicDate;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** One image request, built up fluently and started by into(). */
public class RequestCreator {

    private final Picasso picasso;
    private final Object model;
    private int placeholderResId;
    private int errorResId;
    private int targetWidth;
    private int targetHeight;
    private boolean centerCrop;
    private boolean centerInside;
    private boolean noFade;
    private Bitmap.Config config;
    private int passiveResId;
    private View.OnClickListener targetOnClickListener;
    private final List<Transformation> transformations = new ArrayList<>();

    RequestCreator(Picasso picasso, Object model) {
        this.picasso = picasso;
        this.model = model;
    }

    public RequestCreator placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public RequestCreator error(int resId) {
        errorResId = resId;
        return this;
    }

    public RequestCreator resize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
        return this;
    }

    /** Glide sizes to the view by default. */
    public RequestCreator fit() {
        return this;
    }

    public RequestCreator centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestCreator centerInside() {
        centerInside = true;
        return this;
    }

    public RequestCreator noFade() {
        noFade = true;
        return this;
    }

    public RequestCreator config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public RequestCreator transform(List<? extends Transformation> list) {
        transformations.addAll(list);
        return this;
    }

    /** Shows this small image first; the real one is loaded when the view is tapped. */
    public RequestCreator passiveLoad(int resId) {
        passiveResId = resId;
        return this;
    }

    public RequestCreator targetOnClickListener(View.OnClickListener listener) {
        targetOnClickListener = listener;
        return this;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(final ImageView view, final Callback callback) {
        if (passiveResId > 0) {
            final int res = passiveResId;
            passiveResId = 0;
            view.setImageResource(res);
            view.setOnClickListener(v -> {
                view.setOnClickListener(targetOnClickListener);
                if (targetOnClickListener != null) {
                    targetOnClickListener.onClick(v);
                }
                into(view, callback);
            });
            return;
        }
        RequestBuilder<Drawable> builder = apply(Glide.with(picasso.context).load(model));
        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object m,
                                        com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onError();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m,
                                           com.bumptech.glide.request.target.Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                report(view, resource);
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }
        }).into(view);
    }

    public void into(final Target target) {
        apply(Glide.with(picasso.context).asBitmap().load(model)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                target.onPrepareLoad(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // This stub always reports NETWORK, even when Glide served the bitmap from its
                // memory or disk cache; Picasso reports the source it actually used.
                target.onBitmapLoaded(resource, Picasso.LoadedFrom.NETWORK);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private <T> RequestBuilder<T> apply(RequestBuilder<T> builder) {
        if (placeholderResId != 0) {
            builder = builder.placeholder(placeholderResId);
        }
        if (errorResId != 0) {
            builder = builder.error(errorResId);
        }
        if (targetWidth > 0 && targetHeight > 0) {
            builder = builder.override(targetWidth, targetHeight);
        }
        if (centerCrop) {
            builder = builder.centerCrop();
        }
        if (centerInside) {
            builder = builder.centerInside();
        }
        if (noFade) {
            builder = builder.dontAnimate();
        }
        // Only RGB_565 changes the decode here, and any other config is ignored; Picasso decodes
        // to whichever config it is given.
        if (config == Bitmap.Config.RGB_565) {
            builder = builder.format(DecodeFormat.PREFER_RGB_565);
        }
        for (final Transformation t : transformations) {
            builder = builder.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int w, int h) {
                    // Picasso hands a Transformation the decoded bitmap itself, and the
                    // Transformation must recycle it if it returns a new one; this stub passes a
                    // mutable copy instead.
                    return t.transform(toTransform.copy(toTransform.getConfig() == null
                            ? Bitmap.Config.ARGB_8888 : toTransform.getConfig(), true));
                }

                @Override
                public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                    messageDigest.update(t.key().getBytes(StandardCharsets.UTF_8));
                }
            });
        }
        return builder;
    }

    private void report(ImageView view, Drawable resource) {
        if (Picasso.sPicDateListener == null) {
            return;
        }
        PicDate date = new PicDate();
        date.url = String.valueOf(model);
        date.imageviewWidth = view.getWidth();
        date.imageviewHeight = view.getHeight();
        date.picWidth = resource.getIntrinsicWidth();
        date.picHeight = resource.getIntrinsicHeight();
        date.picSize = date.picWidth * date.picHeight * 4;
        Picasso.sPicDateListener.onPicDate(date);
    }
}
