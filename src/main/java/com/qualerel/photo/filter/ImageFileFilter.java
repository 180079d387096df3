package com.qualerel.photo.filter;

import java.io.File;

/** Decides whether an image file from the gallery is shown. */
public interface ImageFileFilter {

    boolean accept(File file);
}
