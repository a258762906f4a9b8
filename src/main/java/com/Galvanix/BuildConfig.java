package com.Galvanix;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
