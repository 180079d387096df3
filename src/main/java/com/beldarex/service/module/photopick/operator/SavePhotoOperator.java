/*
 * Saves the currently shown photo to external cache storage. The activity maps the item to a URL,
 * and ImageLoader fetches the bitmap asynchronously. The load callback writes it as a JPEG file
 * named by the current time and reports the outcome in a toast.
 */
package com.beldarex.service.module.photopick.operator;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.beldarex.service.module.photopick.AbstractPhotoShowActivity;
import com.qualerel.cache.Cache;
import com.qualerel.imageloader.ImageLoadTarget;
import com.qualerel.imageloader.ImageLoader;
import com.qualerel.lib.picasso.Picasso;
import com.qualerel.utils.date.DateGetter;
import com.qualerel.utils.ui.BitmapUtils;
import com.qualerel.utils.ui.UiKit;

import java.io.File;
import java.io.IOException;

public class SavePhotoOperator<T> implements IPhotoOperator<T> {
    private AbstractPhotoShowActivity<T> mPhotoShowActivity;

    public SavePhotoOperator(AbstractPhotoShowActivity<T> photoShowActivity) {
        mPhotoShowActivity = photoShowActivity;
    }

    @Override
    public void operate(View v,T path) {
        ImageLoader.getInstance()
                .fetchToTarget(mPhotoShowActivity.getPhotoUrl(path), new ImageLoadTarget() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                        // The base directory is the cache path on the sd card as given by Cache;
                        // the file goes into its save subfolder.
                        String cachePath = Cache.with(mPhotoShowActivity)
                                .load()
                                .useSdcard().cachePath();
                        // For example, cachePath /c and timeMillis 123456 give /c/save/123456.jpg.
                        String savePath = cachePath
                                .concat(File.separator)
                                .concat("save")
                                .concat(File.separator)
                                .concat(String.valueOf(DateGetter.getInstance().timeMillis()))
                                .concat(".jpg");

                        // An IOException from writing only shows the failure toast, so no
                        // exception leaves the callback.
                        try {
                            BitmapUtils.saveBitmapAsFile(bitmap,Bitmap.CompressFormat.JPEG,
                                    new File(savePath));
                            UiKit.showToast("图片已保存至" + cachePath + File.separator + "save" + " 文件夹", mPhotoShowActivity);
                        } catch (IOException e) {
                            UiKit.showToast("保持图片失败", mPhotoShowActivity);
                        }

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        UiKit.showToast("保持图片失败", mPhotoShowActivity);
                    }
                });
    }

}
