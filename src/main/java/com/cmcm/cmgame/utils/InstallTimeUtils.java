package com.cmcm.cmgame.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * When the host app was first installed, in milliseconds; 0 when unknown.
 */
public final class InstallTimeUtils {
    private InstallTimeUtils() {
    }

    public static long getInstallTime() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0L;
        }
    }
}
