package com.crashlytics.android.answers;

import org.jacoco.agent.rt.internal_b0d6a23.Offline;

public final class R
{
  private static transient boolean[] $jacocoData = null;

  public R()
  {
    boolean[] arrayOfBoolean = $jacocoInit();
    arrayOfBoolean[0] = true;
  }

  // Coverage probes for this class, fetched once from the JaCoCo runtime.
  private static boolean[] $jacocoInit()
  {
    boolean[] arrayOfBoolean = $jacocoData;
    if (arrayOfBoolean == null)
    {
      arrayOfBoolean = Offline.getProbes(609805668029188114L, "com/crashlytics/android/answers/R", 1);
      $jacocoData = arrayOfBoolean;
    }
    return arrayOfBoolean;
  }
}
