package com.beltevex;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.beltevex";

  public static final String BUILD_TYPE = "debug";

  public static final boolean DEBUG;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 38;

  public static final String VERSION_NAME = "3.0.17";

  static {
    DEBUG = Boolean.parseBoolean("true");
  }

  public BuildConfig() {
  }
}
