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
            // The match ignores case, so a name ending in ".JPG" is accepted. The first
            // matching suffix ends the loop.
            if (fileName.regionMatches(true, fileName.length() - extensionName.length(),
                    extensionName, 0, extensionName.length())) {
                result = true;
                break;
            }
        }
        return result;
    }
}
