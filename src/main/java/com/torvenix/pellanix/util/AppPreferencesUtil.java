/*
 * Stores and reads app settings in Android SharedPreferences through static helpers. Most methods
 * use a Context kept by setContext and the common preferences file; a few take their own Context
 * and file name. Error entries go to a separate error file and raw data to a third file. Numeric
 * getters fall back to -1, and most writes go through safeCommit, which writes synchronously and
 * turns any exception into false.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public final class AppPreferencesUtil {
    public static final String PREF_AD_URL = "ad_url";


    /**
     * 数据raw
     */
    private static String DATA_RAW = "DATA_RAW";

    /**
     * 错误列表
     */
    private static String ERROR_LIST = "ERROR";

    /**
     * File used by every typed getter and putter that takes no file name or Context.
     */
    private static String PREFERENCE_NAME = "SYVIMEXCommon";

    /**
     * Shared by every overload without a Context parameter, so setContext must run before any of
     * them.
     */
    private static Context mContext;

    public static void setContext(Context mContext) {
        AppPreferencesUtil.mContext = mContext;
    }


    /**
     * Returns all entries of the error file, keyed as passed to putErrorString; before setContext
     * this throws because no preferences object exists.
     */
    public static Map getAllErrorKey(){
        return getSharedPreferences(ERROR_LIST).getAll();
    }

    // 获取Boolean
    public static boolean getBoolean(Context mContext, String key, boolean defaultValue) {
        // Uses the passed context, not mContext, so it works even before setContext is called.
        SharedPreferences sp = getSharedPreferences(mContext, PREFERENCE_NAME);
        // Returns false, not defaultValue, when no context is given.
        return sp != null && sp.getBoolean(key, defaultValue);

    }

    /**
     * A missing key and a stored false both read as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        return sp != null && sp.getBoolean(key, defaultValue);

    }

    public static boolean getBooleanSharePreference(Context context, String sharedPreferenceName, String key) {
        // The context must not be null here; a missing key reads as false.
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static void setBooleanSharePreference(Context context, String sharedPreferenceName, String key, boolean val) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        // commit() writes synchronously and returns success, but that result is not passed back to
        // the caller here.
        editor.commit();
    }


    // 获取Float
    public static float getFloat(String key) {
        // The -1 default means a stored -1 cannot be told apart from a missing key; the same holds
        // for getInt and getLong.
        return getFloat(key, -1);
    }

    // 获取float
    private static float getFloat(String key, float defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        // sp is used without a null check, so this requires setContext to have been called first.
        return sp.getFloat(key, defaultValue);
    }

    // 获取Int
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    // 获取Int
    private static int getInt(String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        return sp.getInt(key, defaultValue);
    }

    // 获取long
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    // 获取long
    private static long getLong(String key, long defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        return sp.getLong(key, defaultValue);
    }


    // 获取SharedPreferences---->
    private static SharedPreferences getSharedPreferences(Context context, String shareName) {
        // Returns null when context is null, which callers must check before use.
        SharedPreferences sharedPreferences = null;
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Returns null until setContext has supplied a non-null context.
     */
    private static SharedPreferences getSharedPreferences(String shareName) {
        SharedPreferences sharedPreferences = null;
        if (mContext != null) {
            sharedPreferences = mContext.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    // 获取String
    public static String getString(String key) {
        return getString(key, null);

    }

    // 获取String
    public static String getString(String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        // Without a context this returns the default instead of throwing.
        if (sp == null) {
            return defaultValue;
        }
        return sp.getString(key, defaultValue);
    }

    // 保存Boolean
    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        // All put and remove methods dereference sp directly, so they need setContext first.
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }

    /**
     * 保存错误信息
     * @param key
     * @param value
     * @return
     */
    public static boolean putErrorString(String key, String value) {
        SharedPreferences sp = getSharedPreferences(ERROR_LIST);
        Editor editor = sp.edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    // 保存Float
    public static boolean putFloat(String key, float value) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        Editor editor = sp.edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    // 保存int
    public static boolean putInt(String key, int value) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    // 保存long
    public static boolean putLong(String key, long value) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }
    /**
     * 保存data原始数据
     * @param key
     * @param value
     * @return
     */
    public static boolean putRawDataString(String key, String value) {
        // Uses mContext directly and plain commit(), so a null context or a commit exception
        // reaches the caller instead of becoming false.
        SharedPreferences sp = mContext.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }
    /**
     * 保存String
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(String key, String value) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        Editor editor = sp.edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    /**
     * 移除错误信息
     * @param key
     */
    public static void removeErrorKey(String key){
        SharedPreferences sp = getSharedPreferences(ERROR_LIST);
        Editor editor = sp.edit();
        editor.remove(key);
        safeCommit(editor);
    }

    /**
     * 移除
     *
     * @param key
     */
    public static void removeKey(String key) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME);
        Editor editor = sp.edit();
        editor.remove(key);
        safeCommit(editor);
    }

    /**
     * 提交数据
     *
     * @param editor
     */
    private static boolean safeCommit(Editor editor) {
        try {
            // Synchronous write on the caller's thread; its boolean says whether the values
            // reached storage, and any exception also yields false.
            return editor.commit();
        } catch (Exception e) {
        }
        return false;
    }

    public static void setStringSharePreference(Context context, String sharedPreferenceName, String key, String val) {
        // The string counterpart of setBooleanSharePreference, writing straight to the named file
        // with the given context.
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.commit();
    }
}
