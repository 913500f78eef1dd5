package com.torvenix.pellanix.help;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvenix.pellanix.help";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bmfmyapp";
  public static final int VERSION_CODE = 3708012;
  public static final String VERSION_NAME = "3.7.8";
}
