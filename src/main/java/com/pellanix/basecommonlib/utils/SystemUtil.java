package com.pellanix.basecommonlib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with requests: model, brand, version, identifiers and user agent. An identifier
 * the device won't give is "" (the MIIT ids are "" until their SDK hands them over).
 */
public class SystemUtil {

    private static final String NO_MAC = "02:00:00:00:00:00";

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The IMEI where the phone permission allows it, else the Android id. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            BmLogUtils.eTag("SystemUtil", e);
        }
        return getDeviceID(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wlan0 hardware address, or 02:00:00:00:00:00 when the system hides it. */
    public static String getMacFromHardware(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return NO_MAC;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            BmLogUtils.eTag("SystemUtil", e);
        }
        return NO_MAC;
    }

    public static String getOAID() {
        return "";
    }

    public static String getVAID() {
        return "";
    }

    public static String getAAID() {
        return "";
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
