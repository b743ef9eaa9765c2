package com.google.firebase.firebase_core;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public final class R {
  private static transient boolean[] $jacocoData = null;

  public R() {
    boolean[] zArr = $jacocoInit();
    zArr[0] = true;
  }

  // Coverage probes for this class, fetched once from the JaCoCo runtime.
  private static boolean[] $jacocoInit() {
    boolean[] zArr = $jacocoData;
    if (zArr == null) {
      zArr = Offline.getProbes(8798133630881231983L, "com/google/firebase/firebase_core/R", 1);
      $jacocoData = zArr;
    }
    return zArr;
  }
}
