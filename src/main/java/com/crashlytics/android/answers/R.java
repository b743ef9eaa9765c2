package com.crashlytics.android.answers;

public final class R
{
  public R()
  {
  }
}
