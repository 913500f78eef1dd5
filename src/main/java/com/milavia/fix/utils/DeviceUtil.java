/*
 * Joins the manufacturer, brand, OS release, SDK level, device and display build strings with
 * underscores into one text value.
 */
package com.milavia.fix.utils;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "_" + Build.DEVICE + "_" + Build.DISPLAY;
    }
}
