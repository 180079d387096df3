/*
 * Wraps Glide to load a URL into an ImageView with placeholder and error drawables, forwarding
 * load start, completion and failure to an ImageLoadingCallBack. loadImage builds its
 * RequestOptions through createOptions. Those options keep the memory cache on, pick a disk
 * strategy, and choose the bitmap decode format from the device's current memory state. The memory
 * check reuses an ActivityManager and a MemoryInfo held in static fields, so the first Context
 * that yields a manager fixes it for later calls.
 */
package image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.te.advertisement.image.interfaces.ImageLoadingCallBack;

public class ImageLoader {

    public static void loadImage(Context context, String urlStr, int errorImg, int loadingImg,
                                 ImageView imageView, final ImageLoadingCallBack callBack) {

        // A null ImageView makes the call a no-op, and no callback fires.
        if (imageView != null) {
            RequestOptions options = createOptions(context, errorImg, loadingImg);
            loadImageInto(urlStr, options, imageView, callBack);
        }

    }

    public static void loadImageInto(final String url, RequestOptions options, ImageView imageView,
                                     final ImageLoadingCallBack callBack) {
        try {
            // Glide.with uses the view's own context. An exception thrown while starting the
            // request is printed and swallowed, and the callback then gets no event.
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady
                                (Drawable resource, @Nullable
                                        Transition<? super
                                        Drawable> transition) {
                            // Calling super first lets the target set the drawable on the view
                            // before the callback runs.
                            super.onResourceReady(resource, transition);
                            if (callBack != null) {
                                // Completion is reported twice: first with the URL, then with the
                                // loaded Drawable.
                                callBack.onLoadingComplete(url);
                                callBack.onLoadingComplete(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callBack != null) {
                                callBack.onLoadingFailed(url);
                            }
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            if (callBack != null) {
                                callBack.onLoadingStarted(url);
                            }

                        }

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled lazily by chooseDecodeFormat and reused across calls; the lookup is retried only
     * while the manager is still null.
     */
    public static ActivityManager activityManager;
    public static ActivityManager.MemoryInfo memoryInfo;

    public static RequestOptions createOptions(Context context, int errResId, int defResId) {

        // Uses AUTOMATIC disk caching.
        return createOptionsWithCache(context, errResId, defResId, false);
    }

    public static RequestOptions createOptionsWithCache(Context context, int errResId,
                                                        int defResId,
                                                        boolean needOriginalDiskStrategy) {

        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        // DATA keeps the original downloaded data on disk instead of Glide's automatic choice.
        if (needOriginalDiskStrategy) {
            diskCacheStrategy = DiskCacheStrategy.DATA;
        }

        return new RequestOptions()
                .placeholder(defResId)
                .error(errResId)
                .skipMemoryCache(false)
                .format(chooseDecodeFormat(context))
                .diskCacheStrategy(diskCacheStrategy);
    }

    public static DecodeFormat chooseDecodeFormat(Context context) {
        // RGB_565 remains when no ActivityManager is available, when the device reports low
        // memory, or when the query throws; otherwise ARGB_8888 is used.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        try {
            if (activityManager == null) {
                activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
            }
            if (activityManager != null) {
                if (memoryInfo == null) {
                    memoryInfo = new ActivityManager.MemoryInfo();
                }
                // The shared MemoryInfo is refreshed on every call, so the format follows the
                // memory state at that moment.
                activityManager.getMemoryInfo(memoryInfo);
                if (!memoryInfo.lowMemory) {
                    decodeFormat = DecodeFormat.PREFER_ARGB_8888;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeFormat;
    }

}
