/*
 * Adds a file-header check after the basic checks; because of &&, the file is opened only once the
 * basic filter has accepted it.
 */
package com.qualerel.photo.filter;

import java.io.File;

/**
 * 实际作用的图片过滤器：在基础过滤之上再按文件头类型过滤，主要用于在读取图库的图片时进行过滤
 */

public class ImageActualFilter extends ImageBasicFilter {

    private final ImageFileFilter mImageContentTypeFilter = new ImageContentTypeFilter();

    public ImageActualFilter() {
        super();
    }

    @Override
    public boolean accept(File file) {
        return super.accept(file) && mImageContentTypeFilter.accept(file);
    }
}
