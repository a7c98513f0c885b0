package com.welnoza.runningpace;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
