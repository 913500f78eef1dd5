/*
 * Build constants for the cytario module. APPLICATION_ID_LEGACY is deprecated and holds the same
 * id as APPLICATION_ID, so either one reads alike.
 */
package app.cytario;

public final class CytaRioBuildConfig {
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.pellanix.cytario";

  public static final String APPLICATION_ID = "com.torvenix.pellanix.cytario";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 3902005;

  public static final String VERSION_NAME = "3.9.2";

  public static final boolean IS_DEBUG = false;
}
