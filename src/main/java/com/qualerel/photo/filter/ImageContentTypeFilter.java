/*
 * Accepts a file only when its first four bytes, written as uppercase hex, start with one of six
 * header constants; any error while reading rejects the file.
 */
package com.qualerel.photo.filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 过滤指定文件的头部 如果不是支持的格式名称，过滤掉
 */

public class ImageContentTypeFilter implements ImageFileFilter {

    private static final String JPEG_HEADER = "FFD8";
    private static final String PNG_HEADER = "89504E47";
    private static final String GIF_HEADER = "47494638";
    private static final String BMP_HEADER = "424D";
    private static final String TIFF_HEADER = "49492A00";
    private static final String RIFF_HEADER = "52494646";

    @Override
    public boolean accept(File file) {
        byte[] b = new byte[4];
        try {
            InputStream inputStream = new FileInputStream(file);
            try {
                // An empty file makes read return -1 and is rejected. A file shorter than four
                // bytes leaves the rest of b at zero, which turns into "00" in the hex string.
                if (inputStream.read(b) == -1) return false;
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            // A missing or unreadable file is rejected instead of the exception reaching the
            // caller.
            return false;
        }

        String type = bytesToHexString(b);
        return type != null && (type.startsWith(JPEG_HEADER)
                || type.startsWith(PNG_HEADER) || type.startsWith(GIF_HEADER)
                || type.startsWith(BMP_HEADER) || type.startsWith(TIFF_HEADER)
                || type.startsWith(RIFF_HEADER));
    }

    private String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte aSrc : src) {
            // Masking turns a negative byte into 0..255, e.g. -1 becomes 255 and "ff"; a value
            // below 16 such as 10 gives "a", padded below to "0a", so each byte yields two digits.
            int v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString().toUpperCase();
    }
}
