package com.galrenex.leto.game.base.http;

import com.vallavan.lib.leto.LetoCore;

/**
 * Values every report of the SDK carries: its version, and the host's package and user token once
 * known ("" before); and the game server's public key for its signed answers. The game server is
 * not part of this build, so there is no key and a signed answer does not verify.
 */
public class SdkConstant {
    public static final String SDK_VERSION = LetoCore.getVersion();
    public static String packageName = "";
    public static String userToken = "";
    public static String RSA_PUBLIC_KEY = "";
}
