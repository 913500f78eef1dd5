/*
 * Holds a fixed list of permission names treated as sensitive, and reports whether a given
 * permission array contains any of them.
 */
package com.valretix.commom.utils;

public class PermissionUtils {

    public static String[] sSensitivePermissions = {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.BLUETOOTH",
            "android.permission.CAMERA",
            "android.permission.READ_LOGS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_SMS"
    };

    /**
     * 判断用户是否申请了敏感权限
     * @param permissions App本身实际申请的权限
     * @return true代表申请了敏感权限
     */
    public static boolean hasSensitivePermission(String [] permissions) {
        // Each requested permission is compared by exact string match with every listed name.
        // Matches are logged at warn level as a comma-separated list, which prints only in debug
        // mode. An empty array returns false at once, and a duplicated permission is logged twice.
        StringBuilder sb = new StringBuilder();
        if (permissions.length == 0) {
            return false;
        }

        boolean hasSensitivePermission = false;
        for (String permission : permissions) {
            for (String p : sSensitivePermissions) {
                if (permission.equals(p)) {
                    sb.append(permission).append(",");
                    hasSensitivePermission = true;
                }
            }
        }

        if (hasSensitivePermission) {
            LogUtil.w("PermissionUtils", sb.toString());
        }
        return hasSensitivePermission;
    }
}
