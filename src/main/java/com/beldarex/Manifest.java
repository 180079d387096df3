package com.beldarex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Prefixed with the application id declared in BuildConfig.
     */
    public static final String MIPUSH_RECEIVE = "com.beldarex.permission.MIPUSH_RECEIVE";
  }
}
