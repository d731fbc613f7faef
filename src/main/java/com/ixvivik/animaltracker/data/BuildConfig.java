package com.ixvivik.animaltracker.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixvivik.animaltracker.data";
  public static final String BUILD_TYPE = "release";
  public static final String REST_API_BASE_URL = "https://service.example/api/";
  public static final String WEB_BASE_URL = "https://service.example/";
  public static final Integer MIN_PASSWORD_LENGTH = 8;
  public static final int VERSION_CODE = 11106;
  public static final String VERSION_NAME = "4.4.0";
}
