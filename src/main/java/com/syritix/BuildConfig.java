package com.syritix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.syritix";
  public static final int VERSION_CODE = 10100;
  public static final String VERSION_NAME = "1.0.1";

  public static final String GIT_SHA = "e28d255";
  public static final String BUILD_TIME = "2014-10-14T12:00Z";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
}
