package com.beldarex.service.module.photopick;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo viewer's pages, one a photo; subclasses make each page's view and add it to the container.
 */
public abstract class PhotoShowPagerAdapter<T> extends PagerAdapter {
    private final List<T> mPhotos;

    public PhotoShowPagerAdapter(List<T> photos) {
        mPhotos = photos == null ? new ArrayList<T>() : photos;
    }

    public T getItem(int position) {
        return mPhotos.get(position);
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
