package com.zenvirio.trucktax.eld;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.zenvirio.trucktax.eld";

  public static final String BUILD_TYPE = "ste";

  public static final String VERSION_NAME = "1.12.20";

  public static final int VERSION_CODE = 191;
}
