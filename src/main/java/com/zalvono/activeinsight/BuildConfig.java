package com.zalvono.activeinsight;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvono.activeinsight";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "globalOfficial";
  public static final String FLAVOR_pushService = "global";
  public static final String FLAVOR_sites = "official";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.2.0";

public static final boolean IS_DEV = false;
    public static final boolean STRICT_MODE = false;
    public static final int RELEASE_YEAR = 2026;
    public static final boolean IS_GLOBAL = true;
}
