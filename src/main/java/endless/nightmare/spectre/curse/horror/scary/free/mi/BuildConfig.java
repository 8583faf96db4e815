package endless.nightmare.spectre.curse.horror.scary.free.mi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "endless.nightmare.spectre.curse.horror.scary.free.mi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.2.2";
  // Fields from build type: release
  public static final boolean IS_DEBUG = false;
}
