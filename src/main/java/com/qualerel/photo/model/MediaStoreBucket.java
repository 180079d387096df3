/*
 * Models a media-store bucket as an id, display name and cover path plus a counter that callers
 * raise and lower per item. isValid holds only when the counter is above zero and all three
 * strings are non-empty.
 */
package com.qualerel.photo.model;

import android.text.TextUtils;

public class MediaStoreBucket {

    public final String mBucketId;
    public final String mBucketName;
    public final String mBucketCover;
    private int mBucketCapacity = 0;

    public MediaStoreBucket(String id, String name, String cover) {
        mBucketId = id;
        mBucketName = name;
        mBucketCover = cover;
    }

    public void increased() {
        ++mBucketCapacity;
    }

    public void decreased() {
        --mBucketCapacity;
    }

    public boolean isValid() {
        return mBucketCapacity > 0 && !TextUtils.isEmpty(mBucketId) && !TextUtils.isEmpty(mBucketName) && !TextUtils.isEmpty(mBucketCover);
    }

    public int getCapacity() {
        return mBucketCapacity;
    }

    @Override
    public String toString() {
        return mBucketName;
    }
}
