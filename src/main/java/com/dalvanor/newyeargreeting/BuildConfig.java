package com.dalvanor.newyeargreeting;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
