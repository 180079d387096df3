/*
 * Groups fixed settings for the batch loader: a debug switch and HTTP request settings.
 */
package com.qualerel.batchloader;

public class Constants {

    public static final class CONFIG {

        /**
         * 调试标志，设为true将会跑LOG
         */
        public static final boolean DEBUG = false;
    }

    public static final class HTTP {

        /**
         * HTTP 请求方式
         */
        public static final String GET = "GET";

        /**
         * 连接超时时间
         */
        public static final int CONNECT_TIME_OUT = 3 * 1000;

        /**
         * 读取数据的超时时间
         */
        public static final int READ_TIME_OUT = 40 * 1000;
    }
}
