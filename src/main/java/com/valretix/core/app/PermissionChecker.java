package com.valretix.core.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permissions the SDK needs before it requests ads.
 */
public class PermissionChecker {
    public static boolean checkAccessNetworkStatePermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
