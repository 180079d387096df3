/*
 * Holds shared names for the update module: the server base URL, which the server.host system
 * property can override, and the config, XML and bundle file names.
 */
package com.qualerel.rn.update;

/**
 * RN更新常量定义
 *
 */
public class Constant {
    public static String SERVER_URL = System.getProperty("server.host", "https://api.example/");

    public final static int FORCE_CLEAN_VERSION = 1;

    public final static String FILE_NAME_CONFIG = "config.json";
    public final static String FILE_NAME_XML = "incrementupdateinfo.xml";

    public final static String JS_BUNDLE_FILE_NAME = "ReactNativeDevBundle.js";
    public final static String SUFFIX = ".jsbundle";
}
