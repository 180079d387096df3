/*
 * Opens a full-screen preview when a photo in a nine-photo grid is tapped. The grid's whole list
 * is passed both as the photos to preview and as the photos already selected, and the preview
 * starts at the tapped photo. Only the tap handler does anything; the swap, add and delete
 * callbacks have empty bodies.
 */
package com.ly.tmc.home.adapter

import android.view.View

import androidx.core.content.ContextCompat

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout

class PhotoPreviewDelegate : BGASortableNinePhotoLayout.Delegate {

    override fun onClickNinePhotoItem(
        ninePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>?
    ) {
        // The preview is built from the view's context, and position indexes into models. For
        // example, tapping the third of four photos opens the preview at index 2.
        val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(view?.context)
            .previewPhotos(models) // 当前预览的图片路径集合
            .selectedPhotos(models) // 当前已选中的图片路径集合
            .maxChooseCount(3) // 图片选择张数的最大值
            .currentPosition(position) // 当前预览图片的索引
            .isFromTakePhoto(false) // 是否是拍完照后跳转过来
            .build()
        // The !! means a null view ends in a NullPointerException here rather than opening
        // nothing.
        ContextCompat.startActivity(view?.context!!, photoPickerPreviewIntent, null)
    }


    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>?
    ) {
    }

    override fun onClickAddNinePhotoItem(
        ninePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: java.util.ArrayList<String>?
    ) {
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>?
    ) {
    }
}
