package com.qualerel.photo.filter;

import java.io.File;

/** Keeps files that exist and hold data. */
public class ImageValidSizeFilter implements ImageFileFilter {

    @Override
    public boolean accept(File file) {
        return file.exists() && file.length() > 0;
    }
}
