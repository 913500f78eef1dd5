// Stand-in for the QQ open SDK's entry (com.tencent.tauth), which no registry serves: only the member the
// app calls. It keeps whether the user granted the SDK's privacy permission.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
