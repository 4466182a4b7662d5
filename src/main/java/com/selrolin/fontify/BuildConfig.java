package com.selrolin.fontify;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
