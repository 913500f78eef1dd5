package com.galrenex.leto.game.base.http;

import com.vallavan.lib.leto.LetoCore;

/** Values every report of the SDK carries: its version, and the host's package and user token once known ("" before). */
public class SdkConstant {
    public static final String SDK_VERSION = LetoCore.getVersion();
    public static String packageName = "";
    public static String userToken = "";
}
