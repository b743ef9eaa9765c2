package com.beltevex;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

/**
 * Holds application-specific permission names; each inner class fetches its own coverage probes on
 * first use.
 */
public final class Manifest {
  private static transient boolean[] $jacocoData = null;

  public Manifest() {
    boolean[] zArr = $jacocoInit();
    zArr[0] = true;
  }

  private static boolean[] $jacocoInit() {
    boolean[] $jacocoInit = $jacocoData;
    if ($jacocoInit == null) {
      $jacocoInit = Offline.getProbes(202337860957856149L, "com/beltevex/Manifest", 1);
      $jacocoData = $jacocoInit;
    }
    return $jacocoInit;
  }
  public static final class permission {
    private static transient boolean[] $jacocoData = null;

    /**
     * Prefixed with the application id com.beltevex, the same value as BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.beltevex.permission.C2D_MESSAGE";

    public permission() {
      boolean[] zArr = $jacocoInit();
      zArr[0] = true;
    }

    private static boolean[] $jacocoInit() {
      boolean[] $jacocoInit = $jacocoData;
      if ($jacocoInit == null) {
        $jacocoInit = Offline.getProbes(-8640536187532190438L, "com/beltevex/Manifest$permission", 1);
        $jacocoData = $jacocoInit;
      }
      return $jacocoInit;
    }
  }
}
