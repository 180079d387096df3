/*
 * Accepts only existing files strictly larger than mLimitSize; a file exactly at the limit is
 * rejected.
 */
package com.qualerel.photo.filter;

import java.io.File;

/**
 * 指定大小进行过滤
 */

public class ImageLimitSizeFilter implements ImageFileFilter {

    private long mLimitSize;

    public ImageLimitSizeFilter(long limitSize) {
        mLimitSize = limitSize;
    }

    @Override
    public boolean accept(File file) {
        return file.exists() && file.length() > mLimitSize;
    }
}
