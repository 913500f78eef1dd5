package com.valretix.platform.core;

import android.content.Context;

/**
 * Platform helpers.
 */
public class Utils {
    public static String generateUniquePlatformId(String thirdPartyName, String appKey, String thirdPartyBlockId) {
        return thirdPartyName + "_" + appKey + "_" + thirdPartyBlockId;
    }

    /** True when the app's assets hold the file. */
    public static boolean existsAssets(Context context, String path) {
        try {
            context.getAssets().open(path).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
