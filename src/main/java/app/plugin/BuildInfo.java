package app.plugin;

/**
 * Compile-time constants: classes using them inline the values, so changing one means recompiling
 * those classes.
 */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.virtualbox_fun_impl";
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "com.example.virtualbox_fun_impl";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
