/*
 * Keeps one process-wide SharedPreferences instance, opened in private mode by getInstance, and
 * routes every read, write and delete through it. Until getInstance succeeds, the writers do
 * nothing and the readers return 0 or null. Writes use commit, so each put or delete is saved to
 * disk before the call returns.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description :基于 SharePreference{@link SharedPreferences} 的封装
 */

public final class PrefUtil {
    public static final String TAG = "ValretixAds_PrefUtil";

    /**
     * Shared by all the static helpers, and stays null until getInstance is first called with a
     * non-null context.
     */
    public static SharedPreferences sInstance;

    /**
     * 第一次调用getInstance的时候将SP初始化
     */
    public static SharedPreferences getInstance(Context context, String name) {
        // Only the first successful call opens a file. A later call with another name still
        // returns the first instance, and a null context with no instance yet returns null.
        if (sInstance == null && context != null) {
            synchronized (SharedPreferences.class) {
                // Checked again under the lock so that two threads that both saw null open the
                // file only once.
                if (sInstance == null) {
                    sInstance = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
            }
        }
        return sInstance;
    }

    public static void putInt(String key, int value) {
        if (null != sInstance) {
            sInstance.edit().putInt(key, value).commit();
        }
    }

    public static void putString(String key, String value) {
        if (null != sInstance) {
            sInstance.edit().putString(key, value).commit();
        }
    }

    public static void putLong(String key, long value) {
        if (null != sInstance) {
            sInstance.edit().putLong(key, value).commit();
        }
    }

    public static int getInt(String key) {
        if (null != sInstance) {
            return sInstance.getInt(key, 0);
        }
        return 0;
    }

    public static long getLong(String key) {
        if (null != sInstance) {
            return sInstance.getLong(key, 0);
        }
        return 0;
    }

    public static String getString(String key) {
        if (null != sInstance) {
            return sInstance.getString(key, null);
        }
        return null;
    }

    public static int getInt(String key, int defValue) {
        if (null != sInstance) {
            return sInstance.getInt(key, defValue);
        }
        return 0;
    }

    public static long getLong(String key, long defValue) {
        if (null != sInstance) {
            return sInstance.getLong(key, defValue);
        }
        return 0;
    }

    public static String getString(String key, String defValue) {
        if (null != sInstance) {
            return sInstance.getString(key, defValue);
        }
        return null;
    }

    public static void delete(String key) {
        if (null != sInstance) {
            sInstance.edit().remove(key).commit();
        }
    }

    public static void print() {
        if (null != sInstance) {
            // Logs every stored key and value together as one map string.
            LogUtil.d(TAG, sInstance.getAll().toString());
        }
    }
}
