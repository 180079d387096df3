/*
 * Collects ad-resource reports and sorts URLs into categories with regular expressions. addADRes
 * and addPageUrl fill static collections under one lock. postADResData passes the page and
 * resource lists to WebappTrend.postAdResList, then empties all three collections under the same
 * lock. The is* predicates keep no state and match the whole URL case-insensitively.
 */
package com.beldarex.service.module.webapp.core.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ADFilterTools {
    /**
     * Matches the whole URL: http or https, then a host that is one listed domain or a subdomain
     * of it, then nothing, "/" or "?". A host with an explicit port does not match.
     */
    private static final String whiteResP = "^http(s|)://(?:[a-zA-Z0-9_-]+\\.)*(ly\\.com|17usoft\\.com|elongstatic\\.com|yiqiyou\\.com|17u\\.cn|upaiyun\\.com|tcent\\.cn|40017\\.cn|qiniucdn\\.com|baidu\\.com|17u\\.com|qnssl\\.com|qq\\.com|amap\\.com|myqcloud\\.com|autonavi\\.com|google\\.cn|apple\\.com|fraudmetrix\\.cn)([/?].*|)";
    public static final byte[] lock = new byte[0];
    /**
     * Runs parallel to adResList: index i of both lists comes from the same addADRes call.
     */
    public static ArrayList<String> adPageList = new ArrayList<String>();
    public static ArrayList<String> adResList = new ArrayList<String>();
    public static HashMap<String, String> mapPage = new HashMap<String, String>();

    public static void addADRes(String pageUrl, String resUrl) {
        synchronized (lock) {
            adPageList.add(pageUrl);
            adResList.add(resUrl);
        }
    }

    public static void addPageUrl(String url) {
        synchronized (lock) {
            String[] urls = url.split("/");
            if (urls.length >= 3) {
                String protocol = urls[0];
                String host = urls[2];
                if (!mapPage.containsKey(protocol + "//" + host)) {
                    mapPage.put(protocol + "//" + host, url);
                }
            }
        }
    }

    public static void postADResData() {
        synchronized (lock) {
            WebappTrend.postAdResList(adPageList, adResList);
            mapPage.clear();
            adPageList.clear();
            adResList.clear();
        }
    }

    public static boolean isHasIp(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("^http(s|)://(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+).*", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                return matcher.matches();
            } else {
                return false;
            }
        }
    }

    /**
     * "file" URLs always need checking. Other URLs need it only when they match a narrower domain
     * list built the same way as the whitelist pattern.
     */
    public static boolean isNeedCheckUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("file")) {
            return true;
        } else {
            String urlP = "^http(|s)://(?:[a-zA-Z0-9_-]+\\.)*(ly\\.com|17usoft\\.com|yiqiyou\\.com|17u\\.cn|tcent\\.cn|40017\\.cn|17u\\.com)([/?].*|)";
            Pattern pattern = Pattern.compile(urlP, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            matcher.matches();

            return matcher.matches();
        }
    }

    /**
     * Empty and non-http URLs count as whitelisted, so only http or https resources can fail this
     * check.
     */
    public static boolean isWhiteListRes(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (!url.startsWith("http")) {
            return true;
        } else {

            Pattern pattern = Pattern.compile(whiteResP, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                return matcher.matches();
            } else {
                return false;
            }
        }
    }

    /**
     * Uses the opposite defaults to isWhiteListRes: empty and non-http URLs are never blacklisted.
     * Only http or https URLs on the one listed domain or its subdomains return true.
     */
    public static boolean isBlackListRes(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (!url.startsWith("http")) {
            return false;
        } else {

            String urlP = "^http(|s)://(?:[a-zA-Z0-9_-]+\\.)*(test\\.com)([/?].*|)";
            Pattern pattern = Pattern.compile(urlP, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(url);
            if (matcher.matches()) {
                return matcher.matches();
            } else {
                return false;
            }
        }
    }
}
