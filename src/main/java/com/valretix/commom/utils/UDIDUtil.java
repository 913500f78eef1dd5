package com.valretix.commom.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A user id of this install, made once and kept.
 */
public class UDIDUtil {
    public static String getUdid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("valretix_ads_user", Context.MODE_PRIVATE);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
