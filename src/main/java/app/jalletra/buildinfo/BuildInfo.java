/*
 * Fixed build constants: application identifier, release build type, empty flavor, version code
 * 1000, version name 1.0, debug off.
 */
package app.jalletra.buildinfo;

public final class BuildInfo {

    public static final String APPLICATION_ID = "com.blankj.jalletra";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1000;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
}
