package com.cmcm.cmgame.utils;

/**
 * What is known of the X5 web core: the core version and package that the host read from the
 * core's info file, and whether X5 started.
 */
public final class X5Helper {
    public static int sTbsCoreVersion;
    public static String sPackageName;
    private static boolean mX5InitSuccess;

    private X5Helper() {
    }

    public static boolean getMX5InitSuccess() {
        return mX5InitSuccess;
    }

    public static void setMX5InitSuccess(boolean success) {
        mX5InitSuccess = success;
    }
}
