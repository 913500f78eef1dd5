package app.config4;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.example.datacollect";
  @Deprecated
  public static final String legacyApplicationId = "com.example.datacollect";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 3902005;
  public static final String versionName = "3.9.2";
}
