package com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.18";
}
