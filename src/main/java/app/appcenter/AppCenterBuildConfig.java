/*
 * Build constants for the app-center module, shaped like the other module configs. The deprecated
 * legacy id holds the same value as APPLICATION_ID.
 */
package app.appcenter;

public final class AppCenterBuildConfig {
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.pellanix.appcenter";

  public static final String APPLICATION_ID = "com.torvenix.pellanix.appcenter";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3902005;

  public static final String VERSION_NAME = "3.9.2";

  public static final boolean IS_DEBUG = false;
}
