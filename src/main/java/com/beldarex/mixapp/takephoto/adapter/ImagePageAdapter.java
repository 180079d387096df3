/*
 * Feeds a ViewPager with one zoomable PhotoView per image for preview. Each page is built when the
 * pager asks for it and filled by the shared ImagePicker's image loader, sized to the pager. When
 * the pager drops a page, the page is removed from the container. A tap on a page is passed to the
 * optional click listener.
 */
package com.beldarex.mixapp.takephoto.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beldarex.mixapp.takephoto.bean.ImageItem;
import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.qualerel.photo.view.PhotoView;

import java.util.List;

/**
 * 图片预览的分页：每页一张可缩放的图片，点按回调 PhotoViewClickListener
 */
public class ImagePageAdapter extends PagerAdapter {
    private final Activity mActivity;
    /**
     * Held as given, not copied, and getCount reads its size each time, so changes to it must be
     * followed by notifyDataSetChanged.
     */
    private final List<ImageItem> images;
    private PhotoViewClickListener listener;

    public ImagePageAdapter(Activity activity, List<ImageItem> images) {
        this.mActivity = activity;
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(mActivity);
        ImagePicker imagePicker = ImagePicker.getInstance();
        // With no loader set on ImagePicker, the page still exists but stays blank.
        if (imagePicker.getmImageLoader() != null) {
            imagePicker.getmImageLoader().displayImagePreview(mActivity, images.get(position).path, photoView,
                    container.getWidth(), container.getHeight());
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A plain click carries no touch point, so the listener always receives 0 and
                    // 0 for x and y.
                    listener.OnPhotoTapListener(v, 0, 0);
                }
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so an identity check
        // matches them.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem; without it, dropped pages would stay in the
        // container.
        container.removeView((View) object);
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }
}
