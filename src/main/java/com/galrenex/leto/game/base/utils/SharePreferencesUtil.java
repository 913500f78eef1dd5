package com.galrenex.leto.game.base.utils;

import android.content.Context;

/** Values the SDK keeps in named SharedPreferences files. */
public class SharePreferencesUtil {

    public static void saveLong(Context context, String spName, String key, long value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public static long loadLong(Context context, String spName, String key, long defaultValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }
}
