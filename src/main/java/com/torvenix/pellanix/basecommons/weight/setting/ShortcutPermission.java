package com.torvenix.pellanix.basecommons.weight.setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.core.content.pm.ShortcutManagerCompat;

import java.lang.reflect.Method;

/**
 * Whether the app may put shortcuts on the home screen. Stock Android asks the user itself when a
 * shortcut is pinned; MIUI also keeps its own "create desktop shortcut" permission as an app op,
 * which is read here. The callers prompt the user for any state other than granted or unknown.
 */
public final class ShortcutPermission {

    public static final int PERMISSION_GRANTED = 0;
    public static final int PERMISSION_DENIED = -1;
    public static final int PERMISSION_ASK = 1;
    public static final int PERMISSION_UNKNOWN = 2;

    /** MIUI's app op for installing home-screen shortcuts. */
    private static final int OP_INSTALL_SHORTCUT_MIUI = 10017;

    private ShortcutPermission() {
    }

    public static int check(Context context) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return PERMISSION_DENIED;
        }
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return PERMISSION_GRANTED;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(ops, OP_INSTALL_SHORTCUT_MIUI, Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return PERMISSION_GRANTED;
            }
            if (mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED) {
                return PERMISSION_DENIED;
            }
            return PERMISSION_ASK;
        } catch (Exception e) {
            return PERMISSION_UNKNOWN;
        }
    }

    public static int checkPermission(Context context) {
        return check(context);
    }

    public static int getPermissionState(Context context) {
        return check(context);
    }
}
