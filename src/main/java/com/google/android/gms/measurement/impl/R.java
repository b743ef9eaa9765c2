package com.google.android.gms.measurement.impl;

public final class R
{
  public R()
  {
  }
}
