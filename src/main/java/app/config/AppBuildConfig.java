/*
 * Build constants for the app itself. Unlike the module configs, it names a non-empty flavor and
 * has no deprecated legacy id.
 */
package app.config;

public final class AppBuildConfig {
  public static final String APPLICATION_ID = "com.torvenix.pellanix.help";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "daolian";

  public static final int VERSION_CODE = 3902005;

  public static final String VERSION_NAME = "3.9.2";

  public static final boolean IS_DEBUG = false;
}
