/*
 * Exposes a native sendPicture entry point and two lookups that map a type code 0–2 to fixed name
 * fragments. The static block runs once when the class is first used and loads the native library
 * only on Android major versions up to 9.
 */
package com.syvimex;

import android.os.Build;
import android.util.Log;

public class NativePictureTool {
    public static native void sendPicture(byte[] bytes);

    /**
     * Example: type 1 gives "_BY" followed by FinishInfo.apk, i.e. "_BY.apk" with the current
     * value. Types outside 0–2 return the initial empty value.
     */
    public static String getStrnames(int type) {
        String targetname = "";
        switch (type) {
            case 0:
                targetname = FinishInfo.apk;
                break;
            case 1:
                targetname = "_BY" + FinishInfo.apk;
                break;
            case 2:
                targetname = "_GG" + FinishInfo.apk;
                break;
        }
        return targetname;
    }

    public static String getStrname(int type) {
        // Types outside 0–2 return this "-" default.
        String targetname = "-";
        switch (type) {
            case 0:
                targetname = "-de";
                break;
            case 1:
                targetname = "_de";
                break;
            case 2:
                targetname = "_de";
                break;
        }
        return targetname;
    }

    static {
        Log.w("fp", "load library");
        String version = Build.VERSION.RELEASE;//android的系统版本
        // Only the major version is kept: "10.1" becomes "10" (10, not loaded) and "9" stays 9
        // (loaded).
        if (version.contains(".")) {
            version = version.substring(0, version.indexOf("."));
        }
        int ver = Integer.parseInt(version);
        if (ver <= 9) {
            System.loadLibrary("screenshot");
        }
    }
}
