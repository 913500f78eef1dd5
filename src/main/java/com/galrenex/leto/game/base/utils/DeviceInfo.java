package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.os.Build;

/** Facts about the device the SDK screens and reports use. */
public class DeviceInfo {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String SdkRelease() {
        return Build.VERSION.RELEASE;
    }
}
