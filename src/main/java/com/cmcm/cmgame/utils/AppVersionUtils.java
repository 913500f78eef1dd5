package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The host app's version name; "" when unknown.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    public static String getVersion() {
        Context context = AppContextHolder.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
