package com.valretix.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state of the SDK, set by ValreTixAdSDK.init and read by the platforms.
 */
public class ClientProperties {
    public static Context sApplicationContext;
    public static String sAppKey = "";
    public static boolean isDebug;
    public static boolean allowShowPageWhenScreenLock;
    public static boolean useTextureView;
    /** Download confirmation policy handed to the platforms that ask before an app download. */
    public static int mDownloadConfirmPolicy;
    /** SDK objects of the built-in ADX platforms, by name. */
    public static final Map<String, Object> sdkMap = new HashMap<>();
    /** Receivers of the built-in ADX platforms' actions, by name. */
    public static final Map<String, Object> sActionReceiver = new HashMap<>();
}
