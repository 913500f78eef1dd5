/*
 * Build constants for the virtualbox_core library: identifier and package name, release build
 * type, empty flavor, version code -1, empty version name, debug off.
 */
package app.sandbox.loader;

public final class VirtualBoxBuildInfo {

    public static final String APPLICATION_ID = "com.solrotro.virtualbox_core";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.solrotro.virtualbox_core";
public static final String BUILD_TYPE = "release";
public static final String FLAVOR = "";
public static final int VERSION_CODE = -1;
public static final String VERSION_NAME = "";
public static final boolean DEBUG = false;

}
