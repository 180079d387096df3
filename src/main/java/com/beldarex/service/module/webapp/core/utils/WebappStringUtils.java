/*
 * Helpers for passing text between Android code and a page's DOM: undoing HTML entity escapes, and
 * building a javascript: URL that reads one element into a native bridge method.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.text.TextUtils;

public class WebappStringUtils {

    /**
     * 将一些特殊的内容已经改变的字符返回成原始状态
     */
    public static String formatStrFromInnerHTML(String htmlStr) {
        if (!TextUtils.isEmpty(htmlStr)) {
            // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
            return htmlStr.replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&");
        }
        return htmlStr;
    }

    /**
     * isHtml reads the first element by tag name via innerHTML; otherwise it reads by name
     * attribute via value, and gives an empty string when nothing matches.
     */
    public static String getH5ContentByJsString(String methodName, String jsName, boolean isHtml) {
        String getMethod = "getElementsByName";
        String getStr = ".value";
        if (isHtml) {
            getMethod = "getElementsByTagName";
            getStr = ".innerHTML";
        }
        return String.format("javascript:window.Android && window.Android." + "%s" + " && window.Android." + "%s" + "((function(){var h5txt = document." + "%s" + "('" + "%s" + "'); if(h5txt.length>0){ return h5txt[0]" + "%s" + ";}return ''})());", methodName, methodName, getMethod, jsName, getStr);
    }


}
