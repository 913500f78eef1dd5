/*
 * Starts apps inside the sandbox core. Launching by package name first checks, on Android 6.0 and
 * later, whether the app's dangerous permissions are granted; if they are not, it hands off to
 * PermissionRequestActivity instead of launching. When nothing blocks, it calls the userId
 * overload with user 0. That overload stops a 64-bit app with a toast when the 64-bit engine is
 * missing or lacks permission, and otherwise launches through SActivityManager, delaying one
 * specific package if the user returned home recently.
 */
package com.torvenix.pellanix.sandbox.bean;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.syvimex.interfaces.VUiKit;
import com.torvenix.pellanix.sandbox.ui.activity.PermissionRequestActivity;
import com.sandbox.joke.helper.compat.PermissionCompat;
import com.sandbox.joke.client.core.SandBoxCore;
import com.sandbox.joke.client.ipc.SActivityManager;
import com.sandbox.joke.remote.InstalledAppInfo;
import com.sandbox.joke.server.bit64.V64BitHelper;

import engine.sandbox.app.env.pm.PackagePermissionManager;

public class LaunchAppUtils {

    /**
     * True means the 64-bit engine is installed but not allowed to run; false when the engine is
     * absent or already has permission.
     */
    public static boolean check64bitEnginePermission() {
        if (SandBoxCore.get().is64BitEngineInstalled() && !V64BitHelper.has64BitEnginePermission()) {
            return true;
        } else {
            return false;
        }
    }

    public static void launchApp(String packageName, String gameName, Activity context) {
        if (packageName == null) {
            return;
        }
        try {
            int userId = 0;
            boolean hasInstalled = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0再执行这个
                InstalledAppInfo installedAppInfo = SandBoxCore.get().getInstalledAppInfo(packageName, 0);
                ApplicationInfo packageInfo = installedAppInfo.getApplicationInfo(0);
                boolean is64bit = SandBoxCore.get().isRun64BitProcess(installedAppInfo.packageName);
                // Here a blocked 64-bit app returns with no message, while the userId overload
                // shows a toast for the same condition.
                if (is64bit && check64bitEnginePermission()) {
                    return;
                }
                // Only apps whose targetSdkVersion calls for runtime checks have their dangerous
                // permissions checked; the others launch directly.
                if (PermissionCompat.isCheckPermissionRequired(packageInfo.targetSdkVersion)) {
                    String[] permissionToRequest = PackagePermissionManager.get().getDangerousPermissions(installedAppInfo.packageName);
                    // need to request permission
                    if (!PermissionCompat.checkPermissions(permissionToRequest, is64bit)) {
                        int requestCode = 0;
                        // The permission screen receives the package and game name; clearing
                        // hasInstalled keeps this method from also launching.
                        PermissionRequestActivity.requestPermission(context, permissionToRequest, gameName, requestCode, packageName, 6);
                        hasInstalled = false;
                    }
                }
            }
            if (hasInstalled) {
                launchApp(userId, packageName, context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void launchApp(int userId, String packageName, Activity context) {
        // Both 64-bit checks apply only when the app runs in a 64-bit process; 32-bit apps go
        // straight to launch.
        if (SandBoxCore.get().isRun64BitProcess(packageName)) {
            if (!SandBoxCore.get().is64BitEngineInstalled()) {
                Toast.makeText(context, "Please install 64bit engine.", Toast.LENGTH_SHORT).show();
                return;
            } else if (!V64BitHelper.has64BitEnginePermission()) {
                Toast.makeText(context, "No Permission to start 64bit engine.", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        long lastBackHomeTime = SActivityManager.get().getLastBackHomeTime();
        Log.e("kk-test", "getLastBackHomeTime=" + lastBackHomeTime);
        // Milliseconds since the sandbox last recorded a return to the home screen.
        long delayTime = System.currentTimeMillis() - lastBackHomeTime;

        // Example: if home was reached 1500 ms ago, delayTime is 1500 and the launch waits
        // max(2000, 1500) = 2000 ms; at 4500 ms it waits 4500 ms. Past 6000 ms, or with no
        // recorded time (0), it launches at once. Only this one package is ever delayed.
        if (lastBackHomeTime > 0 && delayTime <= 6000 && "com.bmsq.HDSafeEMailClient".equals(packageName)){
            //需要做延时处理
            Log.e("kk-test", "stat app delay " + delayTime);
            VUiKit.postDelayed(Math.max(2000, delayTime), ()->
                    SActivityManager.get().launchApp(userId, packageName));
        } else {
            Log.e("kk-test", "stat app");
            SActivityManager.get().launchApp(userId, packageName);
        }

    }
}
