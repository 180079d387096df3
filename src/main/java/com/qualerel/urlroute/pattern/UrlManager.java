/*
 * Builds a UrlMatcher for a URL against the redirect patterns that UrlMapping currently holds.
 */
package com.qualerel.urlroute.pattern;

import com.qualerel.urlroute.pattern.match.UrlMatcher;

public class UrlManager {

    /**
     * 用当前的跳转规则创建url匹配器
     */
    public static UrlMatcher match(String url) {
        return new UrlMatcher(url, UrlMapping.getInstance().patterns());
    }


}
