/*
 * Classifies scanned text: whether it is a link with an http, https or tctmc scheme, and whether a
 * link is internal, judged by its scheme or its host's domain.
 */
package com.beldarex.service.module.qrcode.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeUtils {

    /**
     * 是否是链接
     *
     * @param str 源链接地址
     * @return true 是链接地址 false 非链接地址
     */
    public static boolean isQRCodeUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            String strPattern = "^(http|https|tctmc)://.*";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(str);
            return m.matches();
        }
    }

    /**
     * 是否是内部链接
     *
     * @param str 源链接地址
     * @return true 是内部链接 false 非内部链接
     */
    public static boolean isInnerUrl(String str) {
        boolean result;
        if (TextUtils.isEmpty(str)) {
            result = false;
        } else {
            str = str.toLowerCase();
            // Only the prefix is checked on the lowercased text, so tctmc without :// still counts
            // as internal.
            if (str.startsWith("tctmc")) {
                result = true;
            } else {
                String host = Uri.parse(str).getHost();
                result = host != null && (isDomainOf(host, "17u") || isDomainOf(host, "ly"));
            }
        }
        return result;
    }

    /**
     * Drops the last label and compares what remains. For m.ly.com the rest is m.ly, which ends in
     * .ly and matches. For ly.com the rest equals ly. A host with no dot, or whose only dot comes
     * first, fails.
     */
    private static boolean isDomainOf(String host, String name) {
        int lastDot = host.lastIndexOf('.');
        if (lastDot <= 0) {
            return false;
        }
        String domain = host.substring(0, lastDot);
        return domain.equals(name) || domain.endsWith("." + name);
    }
}
