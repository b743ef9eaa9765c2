package com.beltevex;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public final class BuildConfig {
  private static transient boolean[] $jacocoData = null;
  public static final String APPLICATION_ID = "com.beltevex";

  public static final String BUILD_TYPE = "debug";

  public static final boolean DEBUG;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 38;

  public static final String VERSION_NAME = "3.0.17";

  static {
    boolean[] zArr = $jacocoInit();
    DEBUG = Boolean.parseBoolean("true");
    zArr[1] = true;
  }

  public BuildConfig() {
    boolean[] zArr = $jacocoInit();
    zArr[0] = true;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      $jacocoInit = Offline.getProbes(-16670421326060501L, "com/beltevex/BuildConfig", 2);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
}
