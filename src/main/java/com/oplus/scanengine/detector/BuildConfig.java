package com.oplus.scanengine.detector;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean BUILD_AAR = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.oplus.scanengine.detector";
  public static final String BUILD_TYPE = "release";
}
