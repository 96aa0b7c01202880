package cn.galnefen.redmeeting;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.galnefen.redmeeting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "RedOnline";
  public static final int VERSION_CODE = 1063;
  public static final String VERSION_NAME = "5.1.13";
  public static final String TEMP_TEST_NPS = "";
}
