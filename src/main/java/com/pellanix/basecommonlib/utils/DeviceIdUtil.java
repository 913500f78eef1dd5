package com.pellanix.basecommonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/** The device's Android id, "" where there is none. */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
