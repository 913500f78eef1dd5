package com.valretix.commom.utils;

import android.content.Context;

/**
 * Device facts; the MAC address is not readable by apps, so it is the fixed answer Android gives.
 */
public class DeviceUtil {
    public static String getMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }
}
