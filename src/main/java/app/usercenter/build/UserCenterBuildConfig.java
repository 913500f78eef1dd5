/*
 * Provides release build constants for this package with debugging off and no flavor.
 * APPLICATION_ID is repeated in a deprecated legacy field, and the version code and name match the
 * other build configs.
 */
package app.usercenter.build;

public final class UserCenterBuildConfig {

   public static final boolean DEBUG = false;

   public static final String APPLICATION_ID = "com.torvenix.pellanix.usercenter";

   /** @deprecated */
    @Deprecated
   public static final String LEGACY_APPLICATION_ID = "com.torvenix.pellanix.usercenter";

   public static final String BUILD_TYPE = "release";

   public static final String FLAVOR = "";

   public static final int VERSION_CODE = 3902005;

   public static final String VERSION_NAME = "3.9.2";

}
