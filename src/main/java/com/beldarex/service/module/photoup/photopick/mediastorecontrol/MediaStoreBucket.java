/*
 * Holds one photo album grouping: an id, display name and cover path fixed at construction, plus a
 * count that callers raise as photos are added.
 */
package com.beldarex.service.module.photoup.photopick.mediastorecontrol;

/**
 * 相册分类
 */
public class MediaStoreBucket {

    private final String mBucketId;
    private final String mBucketName;
    private final String mBucketCover;
    /**
     * Starts at 1, so a new bucket already counts one item, and each capacityUp call adds one.
     */
    private int mBucketCapacity = 1;

    public MediaStoreBucket(String bucketId, String bucketName, String bucketCover) {
        mBucketId = bucketId;
        mBucketName = bucketName;
        mBucketCover = bucketCover;
    }

    public String getId() {
        return mBucketId;
    }

    public String getName() {
        return mBucketName;
    }

    public String getCover() {
        return mBucketCover;
    }

    public int getCapacity() {
        return mBucketCapacity;
    }

    public void capacityUp() {
        mBucketCapacity++;
    }

    @Override
    public String toString() {
        return mBucketName;
    }
}
