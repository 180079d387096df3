package com.qualerel.photo.filter;

import java.io.File;

/**
 * 过滤扩展名不是支持的图片名称的过滤器
 */

public class ImageExtensionNameFilter implements ImageFileFilter {

    private static final String[] SUPPORTED_EXTENSION_NAMES = new String[] { ".jpg", ".png", ".bmp",
            "jpeg", ".gif", ".tif" };

    @Override
    public boolean accept(File file) {
        boolean result = false;
        String fileName = file.getName();
        for (String extensionName : SUPPORTED_EXTENSION_NAMES) {
            // The match is case-sensitive, so a name ending in ".JPG" is not accepted. The first
            // matching suffix ends the loop.
            if (fileName.endsWith(extensionName)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
