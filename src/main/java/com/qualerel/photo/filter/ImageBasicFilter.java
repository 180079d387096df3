/*
 * Accepts a file only when both the size filter and the extension filter accept it; the extension
 * check runs only after the size check passes.
 */
package com.qualerel.photo.filter;

import java.io.File;

/**
 * 基础图片过滤器：按有效大小和扩展名过滤图片，主要用于在读取图库的图片时进行过滤
 */

public class ImageBasicFilter implements ImageFileFilter {

    private final ImageFileFilter mImageValidSizeFilter = new ImageValidSizeFilter();
    private final ImageFileFilter mImageExtensionNameFilter = new ImageExtensionNameFilter();

    public ImageBasicFilter() {

    }

    @Override
    public boolean accept(File file) {
        return mImageValidSizeFilter.accept(file) && mImageExtensionNameFilter.accept(file);
    }
}
