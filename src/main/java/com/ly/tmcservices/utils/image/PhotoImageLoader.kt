/*
 * Adapts the photo picker's image-loading hooks to Glide: display loads into a view, download
 * fetches a bitmap for the picker, and pause and resume hold and release an activity's requests.
 */
package com.ly.tmcservices.utils.image

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows and fetches the photo picker's images with Glide.
 */
class PhotoImageLoader : BGAImageLoader() {

    override fun display(
        imageView: ImageView, path: String?, loadingResId: Int, failResId: Int,
        width: Int, height: Int, delegate: DisplayDelegate?
    ) {
        // Resized to the requested width and height; a resource id of 0 means no placeholder or
        // error image.
        var request = Glide.with(imageView.context).load(path).override(width, height)
        if (loadingResId != 0) request = request.placeholder(loadingResId)
        if (failResId != 0) request = request.error(failResId)
        request.into(object : DrawableImageViewTarget(imageView) {
            override fun onResourceReady(resource: android.graphics.drawable.Drawable, transition: Transition<in android.graphics.drawable.Drawable>?) {
                super.onResourceReady(resource, transition)
                // Success is reported after the drawable is set; a failed load shows the error
                // image but does not call the delegate.
                delegate?.onSuccess(imageView, path)
            }
        })
    }

    override fun download(path: String?, delegate: DownloadDelegate?) {
        // Uses the application context, so the load is not tied to any activity's lifecycle.
        Glide.with(com.blankj.utilcode.util.Utils.getApp()).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                delegate?.onSuccess(path, resource)
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                delegate?.onFailed(path)
            }

            // Nothing to release, since the bitmap is handed to the delegate and not kept here.
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
            }
        })
    }

    override fun pause(activity: Activity?) {
        // A null activity leaves requests untouched; resume undoes this for the same activity.
        activity?.let { Glide.with(it).pauseRequests() }
    }

    override fun resume(activity: Activity?) {
        activity?.let { Glide.with(it).resumeRequests() }
    }
}
