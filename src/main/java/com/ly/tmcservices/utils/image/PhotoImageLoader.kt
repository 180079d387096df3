package com.ly.tmcservices.utils.image

import android.widget.ImageView
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader
import com.bumptech.glide.Glide

/**
 * Shows the photo picker's images with Glide.
 */
class PhotoImageLoader : BGAImageLoader() {

    override fun display(
        imageView: ImageView, path: String?, loadingResId: Int, failResId: Int,
        width: Int, height: Int, delegate: DisplayDelegate?
    ) {
        var request = Glide.with(imageView.context).load(path).override(width, height)
        if (loadingResId != 0) request = request.placeholder(loadingResId)
        if (failResId != 0) request = request.error(failResId)
        request.into(imageView)
        delegate?.onSuccess(imageView, path)
    }
}
