package com.ixvivik.animaltracker.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixvivik.animaltracker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11106;
  public static final String VERSION_NAME = "4.4.0";
  public static final int CACHE_VERSION = 1;
}
