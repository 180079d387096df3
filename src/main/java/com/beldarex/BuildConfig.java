package com.beldarex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.beldarex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "2.5.1";
  public static final String PKG_TYPE = "正式包";
  public static final String APP_GET_CODE_URL = "web.example";
  public static final String SYSTEM_CODE = "tctmc";
  public static final String DOMAIN = "https://api.example/";
  public static final String BASE_WEB_URL = "https://web.example/tmcapp/";
  public static final String VERSION_TYPE = "android";
  public static final boolean TINKER_ENABLE = true;
}
