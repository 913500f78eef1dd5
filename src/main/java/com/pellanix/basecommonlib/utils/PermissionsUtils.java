package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

/** Runtime permissions through EasyPermissions: check, ask (with a reason shown first), hand on the answer. */
public class PermissionsUtils {

    private static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static PermissionsUtils getInstance() {
        return INSTANCE;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    public void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
    }

    /** Asks only when the permissions are still missing, or always when askAgain. */
    public void requestPermissions(Activity activity, String rationale, int requestCode, boolean askAgain, String... permissions) {
        if (askAgain || !hasPermissions(activity, permissions)) {
            requestPermissions(activity, rationale, requestCode, permissions);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receivers);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        for (Object receiver : receivers) {
            if (receiver instanceof IPermissionsResult) {
                if (granted) {
                    ((IPermissionsResult) receiver).passPermissons();
                } else {
                    ((IPermissionsResult) receiver).forbitPermissons();
                }
            }
        }
    }

    /** Told whether the permissions asked for were all granted. */
    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
