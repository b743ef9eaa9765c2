package com.crashlytics.android.beta;

public final class R
{
  public R()
  {
  }
}
