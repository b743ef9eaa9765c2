package com.beltevex;

/**
 * Holds application-specific permission names.
 */
public final class Manifest {
  public Manifest() {
  }

  public static final class permission {
    /**
     * Prefixed with the application id com.beltevex, the same value as BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.beltevex.permission.C2D_MESSAGE";

    public permission() {
    }
  }
}
