/*
 * Describes one download for the loader. A Builder gathers the url, target folder, file name,
 * block count and extra headers, and build() hands those fields to the private constructor, after
 * which they cannot change through LoaderInfo. Nothing is checked at build time, so an unset field
 * stays null, or 0 for the block count.
 */
package com.qualerel.batchloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** What to download: url, target folder and file name, number of blocks (0 = the configured thread number), headers. */
public class LoaderInfo {

    private final String mUrl;
    private final String mDir;
    private final String mName;
    private final int mSplitter;
    private final Map<String, String> mHeaders;

    private LoaderInfo(Builder builder) {
        mUrl = builder.url;
        mDir = builder.dir;
        mName = builder.name;
        mSplitter = builder.splitter;
        mHeaders = builder.headers;
    }

    public String url() {
        return mUrl;
    }

    public String dir() {
        return mDir;
    }

    public String name() {
        return mName;
    }

    /**
     * Example: dir "/sdcard/dl" and name "a.apk" give "/sdcard/dl/a.apk". A null dir leaves just
     * the name, resolved against the process's working directory.
     */
    public String path() {
        return new File(mDir, mName).getAbsolutePath();
    }

    public int splitter() {
        return mSplitter;
    }

    /** A copy, so a block's Range header stays its own. */
    public Map<String, String> headers() {
        return new HashMap<>(mHeaders);
    }

    public static class Builder {
        private String url;
        private String dir;
        private String name;
        private int splitter;
        /**
         * The built LoaderInfo keeps this same map, so header() calls made on the builder after
         * build() also show up in that info's headers().
         */
        private final Map<String, String> headers = new HashMap<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder splitter(int splitter) {
            this.splitter = splitter;
            return this;
        }

        /**
         * A second call with the same key replaces the earlier value.
         */
        public Builder header(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public LoaderInfo build() {
            return new LoaderInfo(this);
        }
    }
}
