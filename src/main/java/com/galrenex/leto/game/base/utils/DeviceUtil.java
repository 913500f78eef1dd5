package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Device facts the SDK's requests carry. */
public class DeviceUtil {

    /** Whether USB debugging is switched on. */
    public static boolean isUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    /** Whether a ready SIM card is in the device. */
    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
