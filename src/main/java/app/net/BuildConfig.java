package app.net;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torvenix.pellanix.forum";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3902005;
  public static final String VERSION_NAME = "3.9.2";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.torvenix.pellanix.forum";
}
