/*
 * Immutable album bucket value, copied either from a MediaStoreFullBucket or from four explicit
 * values. The id, name and cover are public finals, while the capacity is private and read through
 * getCapacity. Being Serializable, it can travel in intents or bundles.
 */
package com.beldarex.service.module.photopick.entity;

import com.qualerel.photo.model.MediaStoreFullBucket;

import java.io.Serializable;

public class PhotoBucket implements Serializable {
    public final String mBucketId;
    public final String mBucketName;
    public final String mBucketCover;
    private int mBucketCapacity = 0;

    public PhotoBucket(MediaStoreFullBucket model) {
        mBucketId = model.mBucketId;
        mBucketName = model.mBucketName;
        mBucketCover = model.mBucketCover;
        mBucketCapacity = model.getCapacity();
    }

    public PhotoBucket(String mBucketId, String mBucketName, String mBucketCover, int mBucketCapacity) {
        this.mBucketId = mBucketId;
        this.mBucketName = mBucketName;
        this.mBucketCover = mBucketCover;
        this.mBucketCapacity = mBucketCapacity;
    }

    public int getCapacity() {
        return mBucketCapacity;
    }
}
