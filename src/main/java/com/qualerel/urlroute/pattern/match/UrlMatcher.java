/*
 * Rewrites an incoming URL by trying each RedirectPattern in list order. The URL without its query
 * must fully match webUrl as a regex, its capture groups fill $1, $2 placeholders in appUrl, and
 * $.name placeholders are filled from the query parameters. The first non-null result wins; when
 * none matches, the input is reported to ErrorCollection and returned unchanged.
 */
package com.qualerel.urlroute.pattern.match;

import android.text.TextUtils;

import com.qualerel.urlroute.core.URI;
import com.qualerel.urlroute.err.ErrorCallback;
import com.qualerel.urlroute.err.ErrorCollection;
import com.qualerel.urlroute.pattern.entity.obj.RedirectPattern;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlMatcher {
    final String mOriginalUrl;
    final ArrayList<RedirectPattern> mPatternList;

    public UrlMatcher(String originalUrl, ArrayList<RedirectPattern> patternList) {
        this.mOriginalUrl = originalUrl;
        this.mPatternList = patternList;
    }

    public String output() {
        // A null or empty pattern list returns the original URL without reporting an error.
        if (mPatternList==null || mPatternList.isEmpty()) {
            return mOriginalUrl;
        }
        String result = null;
        for (int i = 0, size = mPatternList.size(); i < size; i++) {
            RedirectPattern pattern = mPatternList.get(i);
            if (pattern==null) {
                continue;
            }
            result = output(this.mOriginalUrl, pattern.appUrl, pattern.webUrl);
            if (result != null) {
                break;
            }
        }
        // isEmpty covers both no match (null) and a pattern that produced an empty string, so
        // either case is reported.
        if (TextUtils.isEmpty(result)) {
            ErrorCallback.BridgeError error = new ErrorCallback.BridgeError();
            error.add("input", this.mOriginalUrl);
            ErrorCollection.getInstance().called(-1, error);
            result = this.mOriginalUrl;
        }
        return result;
    }

    private String output(String origin, String app, String web) {
        int index = origin.indexOf("?");
        HashMap<String, String> map = new HashMap<>();
        if (index!=-1) {
            URI uri = URI.parse(origin);
            map = uri.dataMap();
            origin = origin.substring(0, index);
        }

        // The ^ and $ anchors require the whole path to match, so a pattern that matches only part
        // of it is rejected.
        Pattern pattern = Pattern.compile("^"+web+"$");
        Matcher matcher = pattern.matcher(origin);
        if (!matcher.find()) {
            return null;
        }
        List<String> args = obtainArgs(origin, web);
        String appPatternConvert = outputConvert(app);
        if (appPatternConvert==null) {
            return null;
        }
        String appPatternNative = MessageFormat.format(appPatternConvert, args.toArray());
        //$.id  --> id
        //$. --> ''
        appPatternNative = output(map, appPatternNative);
        return appPatternNative;
    }

    /**
     * Each $.key token becomes the query value for key, or an empty string when the query lacks
     * it; \w+ is greedy, so "$.idx" looks up "idx", not "id".
     */
    private String output(HashMap<String, String>  data, String url) {
        Pattern pattern = Pattern.compile("\\$\\.(\\w+)");
        Matcher matcher = pattern.matcher(url);
        HashMap<String, String> map = new HashMap<>();
        while (matcher.find()) {
            String group = matcher.group();
            String key = matcher.group(1);
            String value = "";
            if (data.containsKey(key)) {
                value = data.get(key);
            }
            map.put(group, value);
        }
        for (String key: map.keySet()) {
            url = url.replace(key, map.get(key));
        }
        return url;
    }


    private List<String> obtainArgs(String origin, String pattern) {
        Pattern pattern1 = Pattern.compile(pattern);
        Matcher matcher1 = pattern1.matcher(origin);
        List<String> args = new ArrayList<>();
        if (matcher1.find()) {
            int count = matcher1.groupCount();
            for (int i=1; i<=count; i++) {
                args.add(matcher1.group(i));
            }
        }
        return args;
    }

    /**
     * 输出转换 $1-->{0}
     */
    private String outputConvert(String pattern){
        // $1 becomes {0} and $2 becomes {1}, so regex group n maps to MessageFormat argument n-1,
        // matching the zero-based list from obtainArgs.
        Pattern pattern1 = Pattern.compile("\\$(\\d+)");
        Matcher matcher = pattern1.matcher(pattern);
        HashMap<String, String> map = new HashMap<>();
        while (matcher.find()) {
            String group = matcher.group(0);
            int freq = Integer.parseInt(matcher.group(1));
            map.put(group, "{"+(freq-1)+"}");
        }
        for (String key : map.keySet()) {
            pattern = pattern.replace(key, map.get(key));
        }
        return pattern;
    }
}
