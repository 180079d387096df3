/*
 * Extends the bucket with an explicit photo list whose size serves as capacity. The counter hooks
 * are emptied, so the inherited counter is never moved by calls on this class.
 */
package com.qualerel.photo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * bucket with photo list
 */
public class MediaStoreFullBucket extends MediaStoreBucket {

    public List<String> mPhotos = new ArrayList<>();

    public MediaStoreFullBucket(String mBucketId, String mBucketName, String mBucketCover) {
        super(mBucketId, mBucketName, mBucketCover);
    }

    @Override
    public void increased() {

    }

    @Override
    public void decreased() {

    }

    @Override
    public boolean isValid() {
        return super.isValid() && mPhotos != null && !mPhotos.isEmpty();
    }

    public int getCapacity() {
        return mPhotos == null ? 0 : mPhotos.size();
    }
}
